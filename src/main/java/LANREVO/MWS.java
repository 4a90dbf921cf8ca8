package LANREVO;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MWS extends MWComponentInstance<MWS>
{   
  /**
   * Tracks all instances of this class so that they can be disposed
   * together by {@link #disposeAllInstances()}.
   */
  private static final Set<Disposable> sInstances = new HashSet<Disposable>();
  
  /**
   * Maintains information used in calling the <code>LANREVO</code> function.
   */
  private static final MWFunctionSignature sLANREVOSignature =
    new MWFunctionSignature(/* max outputs = */ 1,
                            /* has varargout = */ false,
                            /* function name = */ "LANREVO",
                            /* max inputs = */ 2,
                            /* has varargin = */ false);
  
  /**
   * Constructs a new instance of the <code>MWS</code> class. Use this
   * constructor to pass in a specific MWMCR implementation.
   * @param mcr the MWMCR implementation
   * @throws MWException An error has occurred during the function call.
   */
  private MWS(MWMCR mcr) throws MWException
  {
    super(mcr);
    // add this to sInstances
    synchronized(MWS.class) {
      // Registered only after super(mcr) returns; if it throws, no entry is added. Every access to
      // sInstances locks MWS.class.
      sInstances.add(this);
    }
  }
  
  /**
   * Constructs a new instance of the <code>MWS</code> class.
   * @throws MWException An error has occurred during the function call.
   */
  public MWS() throws MWException
  {
    this(MWS_MATLABMCRFactory.newInstance());
  }

  private static MWComponentOptions getPathToComponentOptions(String path)
  {
    // The same path serves as both the extraction location and the archive source.
    return new MWComponentOptions(new MWCtfExtractLocation(path),
                                  new MWCtfDirectorySource(path));
  }
  
  /**
   * Constructs a new instance of the <code>MWS</code> class. Use this
   * constructor to specify the path where the archive is located.
   * @param pathToComponent Path to component directory.
   * @throws MWException An error has occurred during the function call.
   */
  public MWS(String pathToComponent) throws MWException
  {
    this(MWS_MATLABMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
  }

  /**
   * Constructs a new instance of the <code>MWS</code> class. Use this
   * constructor to specify the options used in creating a new instance
   * of this component.
   * @param options Configurable options
   * @throws MWException An error has occurred during the function call.
   */
  public MWS(MWComponentOptions options) throws MWException
  {
    this(MWS_MATLABMCRFactory.newInstance(options));
  }
  
  /** Frees native resources associated with this object */
  @Override
  public void dispose()
  {
    try {
      // The finally block drops this object from sInstances even when super.dispose() throws, so a
      // failed dispose leaves no stale entry.
      super.dispose();
    } finally {
      synchronized(MWS.class) {
        sInstances.remove(this);
      }
    }
  }
  
  /**
   * Runs the <code>LANREVO</code> function as the main entry point of a
   * deployed application.
   *
   * @param args Command-line arguments or inputs for the function,
   *             if any.
   */
  public static void main(String[] args)
  {
    try {
      MWMCR mcr = MWS_MATLABMCRFactory.newInstance();
      mcr.runMain( sLANREVOSignature, args);
      mcr.dispose();
    } catch (Throwable t) {
      // Any Throwable, errors included, is only printed; main then returns normally.
      t.printStackTrace();
    }
  }
  
  /**
   * Frees natively allocated resources associated with all instances
   * of this class. User is responsible for calling this method when done
   * with the component.
   */
  public static void disposeAllInstances()
  {
    // The class lock is held for the whole pass, so other threads cannot add or remove instances
    // until the set is cleared.
    synchronized(MWS.class) {
      for (Disposable instance : sInstances.toArray(new Disposable[0])) {
        instance.dispose();
      }
      sInstances.clear();
    }
  }
  
  /**
   * Provides the 2 inputs and 1 output functional interface to invoke the
   * <code>LANREVO</code> MATLAB function.
   * @param lhs Output(s).
   * @param rhs Array of inputs.
   * @throws MWException An error has occurred during the function call.
   */
  public void LANREVO(List lhs, List rhs) throws MWException
  {
    fMCR.invoke(lhs, rhs, sLANREVOSignature);
  }

  /**
   * Provides the 2 inputs and 1 output functional interface to invoke the
   * <code>LANREVO</code> MATLAB function.
   * @param lhs Output(s).
   * @param rhs Array of inputs.
   * @throws MWException An error has occurred during the function call.
   */
  public void LANREVO(Object[] lhs, Object[] rhs) throws MWException
  {
    // Arrays.asList returns fixed-size lists backed by the arrays, so values set through the lhs
    // list show up in lhs itself.
    fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sLANREVOSignature);
  }

  /**
   * Provides a functional interface to invoke the <code>LANREVO</code> MATLAB
   * function with 2 inputs and 1 output, automatically returning an array of
   * outputs.
   * @param nlhs Number of outputs.
   * @param rhs Array of inputs ({@link Object}[]).
   * @return Array containing the function output(s).
   * @throws MWException An error has occurred during the function call.
   */
  public Object[] LANREVO(
                    int nlhs,
                    Object... rhs
                ) throws MWException
  {
    // nlhs sets how many outputs come back: nlhs = 1 yields a one-element array, nlhs = 0 an empty
    // one, and a negative value throws NegativeArraySizeException before the call.
    Object[] lhs = new Object[nlhs];
    fMCR.invoke( Arrays.asList(lhs),
                 MWMCR.getRhsCompat(rhs, sLANREVOSignature),
                 sLANREVOSignature);
    return lhs;
  }
}
