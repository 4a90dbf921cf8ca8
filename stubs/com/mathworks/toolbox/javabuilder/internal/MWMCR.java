// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A component's runtime: its archive, a zip of .m files, unpacked into a folder, whose functions
 * each call runs with octave-cli.
 */
public class MWMCR
{
  /** The unpacked archive; null once disposed. */
  private File fFolder;

  private MWMCR(File folder)
  {
    fFolder = folder;
  }

  public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                  String componentId, int[] version) throws MWException
  {
    File folder = new File(options.getExtractLocation().getPath(), componentId);
    try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(componentName))) {
      for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
        File file = new File(folder, entry.getName());
        file.getParentFile().mkdirs();
        if (!entry.isDirectory()) {
          Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      }
    } catch (IOException e) {
      throw new MWException("Cannot read the archive of " + componentName + ": " + e);
    }
    return new MWMCR(folder);
  }

  public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
  {
    return Arrays.asList(rhs);
  }

  /** Calls the function with each argument as a char input and no outputs. */
  public void runMain(MWFunctionSignature signature, String[] args) throws MWException
  {
    invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
  }

  /**
   * Calls the function with rhs as its inputs and as many outputs as lhs holds, and sets each
   * output into lhs as a String: a char output as its text, any other as mat2str writes it.
   */
  public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
    throws MWException
  {
    if (fFolder == null) {
      throw new MWException("The component has been disposed");
    }
    StringBuilder script = new StringBuilder("addpath(" + literal(fFolder.getPath()) + "); ");
    script.append("o = cell(1, " + lhs.size() + "); ");
    script.append(lhs.isEmpty() ? "" : "[o{:}] = ").append(signature.fName).append("(");
    for (int i = 0; i < rhs.size(); i++) {
      script.append(i > 0 ? ", " : "").append(literal(rhs.get(i)));
    }
    // Each output follows a NUL character, after all that the function prints.
    script.append("); for k = 1:numel(o), s = o{k}; if ~ischar(s), s = mat2str(s); end; ");
    script.append("printf('%c%s', 0, s); end");
    try {
      Process octave = new ProcessBuilder("octave-cli", "--norc", "--quiet", "--eval",
                                          script.toString()).start();
      String[] out = read(octave.getInputStream()).split("\0", -1);
      String err = read(octave.getErrorStream());
      System.out.print(out[0]);
      if (octave.waitFor() != 0) {
        throw new MWException(err.trim());
      }
      for (int i = 0; i < lhs.size(); i++) {
        lhs.set(i, out[i + 1]);
      }
    } catch (IOException | InterruptedException e) {
      throw new MWException("Cannot run octave-cli: " + e);
    }
  }

  public void dispose()
  {
    fFolder = null;
  }

  /** A String as a char array, an array of one or two dimensions as a matrix, else the value. */
  private static String literal(Object value)
  {
    if (value instanceof String) {
      return "'" + ((String) value).replace("'", "''") + "'";
    }
    if (!value.getClass().isArray()) {
      return String.valueOf(value);
    }
    StringBuilder matrix = new StringBuilder("[");
    for (int i = 0; i < Array.getLength(value); i++) {
      Object element = Array.get(value, i);
      matrix.append(i == 0 ? "" : element.getClass().isArray() ? ";" : " ").append(literal(element));
    }
    return matrix.append("]").toString();
  }

  private static String read(InputStream in) throws IOException
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) {
      bytes.write(buffer, 0, n);
    }
    return bytes.toString("UTF-8");
  }
}
