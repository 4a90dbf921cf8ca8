// Stand-in for the MATLAB Runtime's Java API.
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteProxy
{
  /**
   * Exports over RMI a proxy that implements remoteInterface and hands each call on to impl's
   * public method of the same name and parameter types; what that method throws reaches the
   * client as a RemoteException.
   */
  public static <T extends Remote> T newProxyFor(Object impl, Class<T> remoteInterface)
    throws RemoteException
  {
    Object proxy = Proxy.newProxyInstance(remoteInterface.getClassLoader(),
                                          new Class<?>[] {remoteInterface}, (self, method, args) -> {
      try {
        return impl.getClass().getMethod(method.getName(), method.getParameterTypes())
          .invoke(impl, args);
      } catch (InvocationTargetException e) {
        throw new RemoteException(e.getCause().toString(), e.getCause());
      }
    });
    return remoteInterface.cast(UnicastRemoteObject.exportObject((Remote) proxy, 0));
  }
}
