// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder that a component's archive is unpacked under. */
public class MWCtfExtractLocation
{
  public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
    new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

  private final String fPath;

  public MWCtfExtractLocation(String path)
  {
    fPath = path;
  }

  public String getPath()
  {
    return fPath;
  }
}
