/*
 * Remote, poolable view of the component: calls LANREVO with an output count and inputs, and
 * disposes it.
 */
package LANREVO;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface MWSRemote extends Poolable
{
   Object[] LANREVO(
                    int nlhs,
                    Object... rhs
                ) throws RemoteException;

   void dispose() throws RemoteException;
}
