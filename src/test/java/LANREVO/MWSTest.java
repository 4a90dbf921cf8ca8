/*
 * Tests the MWS component by building its archive once and then calling the LANREVO function
 * through each constructor and call form, checking the strings it returns or prints. makeArchives
 * must run before any test. It zips stubs/LANREVO.m into LANREVO.ctf twice: once in a per-class
 * temporary folder, whose path the tests pass as sDir, and once under target/test-classes/LANREVO,
 * where a class-path lookup beside a class in package LANREVO finds it. Other tests cover
 * disposal, too many inputs, a folder without an archive and a remote proxy.
 */
package LANREVO;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class MWSTest
{
  /**
   * Created before makeArchives runs and deleted after the last test, so every test shares one
   * archive.
   */
  @ClassRule
  public static final TemporaryFolder sFolder = new TemporaryFolder();

  private static String sDir;

  /** Zips stubs/LANREVO.m into LANREVO.ctf in a folder, and beside the test classes. */
  @BeforeClass
  public static void makeArchives() throws IOException
  {
    sDir = sFolder.getRoot().getPath();
    // The second folder is relative to the working directory, so the tests must run from the
    // folder holding both target and stubs.
    for (File dir : new File[] {sFolder.getRoot(), new File("target/test-classes/LANREVO")}) {
      dir.mkdirs();
      try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "LANREVO.ctf")))) {
        zip.putNextEntry(new ZipEntry("LANREVO.m"));
        // Closing the stream at the end of the try block writes the zip's central directory;
        // without it the archive would be unreadable.
        Files.copy(Paths.get("stubs/LANREVO.m"), zip);
      }
    }
  }

  @Test
  public void mainPrintsWhatTheFunctionShows()
  {
    PrintStream stdout = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Autoflush is on, so everything printed reaches the buffer before it is read.
    System.setOut(new PrintStream(out, true));
    try {
      MWS.main(new String[] {"foo", "bar"});
    } finally {
      // Restored even if main throws, so later tests still print to the console.
      System.setOut(stdout);
    }
    assertEquals("foobar\n", out.toString());
  }

  @Test
  public void defaultComponentReadsTheArchiveFromTheClassPath() throws MWException
  {
    MWS mws = new MWS();
    assertArrayEquals(new Object[] {"ab"}, mws.LANREVO(1, "a", "b"));
    mws.dispose();
  }

  @Test
  public void optionsWithoutArchiveSourceTakeTheDefaultOneAndStayAsTheyWere() throws MWException
  {
    MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(sDir), null);
    MWS mws = new MWS(options);
    assertArrayEquals(new Object[] {"ab"}, mws.LANREVO(1, "a", "b"));
    assertNull(options.getCtfSource());
    mws.dispose();
  }

  @Test
  public void eachCallFormSetsTheOutput() throws MWException
  {
    MWS mws = new MWS(sDir);
    // A fixed-size list of one null lets the call set exactly one output.
    List<Object> lhs = Arrays.asList((Object) null);
    // Each argument is a 2x1 column, so the function receives [1;2] and [3;4] and returns "[1 3;2
    // 4]".
    mws.LANREVO(lhs, Arrays.asList(new double[][] {{1}, {2}}, new double[][] {{3}, {4}}));
    assertEquals("[1 3;2 4]", lhs.get(0));
    Object[] outputs = new Object[1];
    // The apostrophe in "it's" must survive the trip through Octave's quoted text.
    mws.LANREVO(outputs, new Object[] {"it's", "!"});
    assertEquals("it's!", outputs[0]);
    // The scalar 1 and the array {2, 3} join into the row [1 2 3].
    assertArrayEquals(new Object[] {"[1 2 3]"}, mws.LANREVO(1, 1, new int[] {2, 3}));
    mws.dispose();
  }

  @Test
  public void disposeAllInstancesDisposesEveryInstance() throws MWException
  {
    MWS[] instances = {new MWS(sDir), new MWS(sDir)};
    MWS.disposeAllInstances();
    for (MWS mws : instances) {
      try {
        mws.LANREVO(1, "a", "b");
        fail("a disposed instance was called");
      } catch (MWException expected) {
      }
    }
  }

  @Test
  public void tooManyInputsFailWithOctavesError() throws MWException
  {
    try {
      new MWS(sDir).LANREVO(1, "a", "b", "c");
      fail("three inputs were taken");
    } catch (MWException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("called with too many inputs"));
    }
  }

  @Test(expected = MWException.class)
  public void missingArchiveFails() throws Exception
  {
    // A fresh empty folder holds no LANREVO.ctf, so the constructor throws.
    new MWS(sFolder.newFolder().getPath());
  }

  @Test
  public void remoteProxyHandsCallsOnToTheComponent() throws Exception
  {
    // Makes the exported proxy's RMI stub address localhost.
    System.setProperty("java.rmi.server.hostname", "localhost");
    MWSRemote remote = RemoteProxy.newProxyFor(new MWS(sDir), MWSRemote.class);
    assertArrayEquals(new Object[] {"ab"}, remote.LANREVO(1, "a", "b"));
    try {
      remote.LANREVO(1, "a", "b", "c");
      fail("three inputs were taken");
    } catch (RemoteException expected) {
    }
    remote.dispose();
  }
}
