/*
 * Builds MWMCR runtime instances for the LANREVO component, filling in a class-loader archive
 * source when the caller's options lack one.
 */
package LANREVO;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class MWS_MATLABMCRFactory
{
  /** Component's uuid */
  private static final String sComponentId = "MWS_MATLAB_C6ECD7E09C9068C14A6D9EEC6151E483";
  
  /** Component name */
  private static final String sComponentName = "LANREVO";
   
  /** Pointer to default component options */
  private static final MWComponentOptions sDefaultComponentOptions =
    new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, 
                           new MWCtfClassLoaderSource(MWS_MATLABMCRFactory.class)
                           );
  
  /**
   * Private so the class is used only through its static methods.
   */
  private MWS_MATLABMCRFactory()
  {
    // Never called.
  } 
  
  public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
  {
    // When no archive source is set, the options are copied before the default source is applied,
    // so the caller's object is left unchanged.
    if (null == componentOptions.getCtfSource()) {
      componentOptions = new MWComponentOptions(componentOptions);
      componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
    }
    return MWMCR.newInstance(
      componentOptions, MWS_MATLABMCRFactory.class, sComponentName, 
      sComponentId,
      new int[]{8,5,0}
    );
  }
  
  /**
   * Uses the shared defaults: extract to cache and load the archive through this class's class
   * loader.
   */
  public static MWMCR newInstance() throws MWException
  {
    return newInstance(sDefaultComponentOptions);
  }
}
