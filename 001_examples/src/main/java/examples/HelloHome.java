/*
 * Remote EJB home interface whose create() yields a Hello remote object.
 */
package examples;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface HelloHome extends EJBHome {

   Hello create() throws CreateException, RemoteException;
}
