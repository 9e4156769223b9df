/*
 * Remote EJB interface with one remote call, hello(), returning a String.
 */
package examples;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Hello extends EJBObject {

   String hello() throws RemoteException;
}
