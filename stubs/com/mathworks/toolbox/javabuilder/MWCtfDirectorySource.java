// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the archive from a folder. */
public class MWCtfDirectorySource extends MWCtfSource
{
  private final String fPath;

  public MWCtfDirectorySource(String path)
  {
    fPath = path;
  }

  @Override
  public InputStream open(String componentName) throws IOException
  {
    return new FileInputStream(new File(fPath, componentName + ".ctf"));
  }
}
