package examples;

import javax.ejb.RemoteHome;
import javax.ejb.Stateless;

/**
 * Le bean sans etat appele a distance par CallHelloWorld, au nom JNDI "HelloHome"
 * (voir WEB-INF/openejb-jar.xml du module web).
 */
@Stateless
@RemoteHome(HelloHome.class)
public class HelloBean {

    public String hello() {
        return "Hello World";
    }
}
