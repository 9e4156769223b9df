/*
 * Stateless local bean on the TP2Banque-ejbPU persistence unit. It creates clients with a starting
 * account, lists all clients, and finds one client by id or by name, each paired with a password.
 */
package tp2;

import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class GestionClients {

    @PersistenceContext(unitName = "TP2Banque-ejbPU")
	private EntityManager em;
    
    /**
     * Prints the phone number, then delegates to creerClient.
     */
    public void creerLeClient(String nom,String prenom,String num_tel,String adresse,int solde,String pswd,String fonction){
		System.out.println(num_tel);
		creerClient(nom, prenom, num_tel, adresse, solde, pswd, fonction);	
	}
    
/**
 * Builds the client and a plain CompteBancaire with the given balance. The account is attached to
 * the client's collection, then only the client is passed to persist.
 */
public void creerClient(String nom,String prenom,String num_tel,String adresse,int solde,String pswd,String fonction){
        Client cl=new Client(nom,prenom,num_tel,adresse,pswd,fonction);
        CompteBancaire c= new CompteBancaire (nom,solde);
        cl.getComptes().add(c);
        persist(cl);
		}

public List<Client> getAllClient(){
    Query q = em.createQuery("select cl from Client as cl ");
    return (List<Client>) q.getResultList();
}
public void persist(Object object) {
    em.persist(object);
}

    public Client seConnecterAdmin(String login, String password){
        Query q = em.createQuery("select cl from Client cl where cl.id=:idcl and cl.pswd=:motdepasse");
        // Integer.parseInt throws NumberFormatException when login is not a decimal number.
        q.setParameter("idcl",Integer.parseInt(login));
        q.setParameter("motdepasse",password);
        System.out.print("login : "+login+"- psw : ***");
        // getSingleResult throws NoResultException when nothing matches and
        // NonUniqueResultException on several matches.
        Client clt=(Client) q.getSingleResult();
        return clt;
    }
    public Client seConnecter(String login, String password){
        // distinct removes duplicate rows, but two clients sharing a name and password still make
        // getSingleResult throw.
        Query q = em.createQuery("select distinct cl from Client cl where cl.nom=:nomcl and cl.pswd=:motdepasse ");
        System.out.print(" / login : "+login);
        q.setParameter("nomcl",login);
        q.setParameter("motdepasse",password);
        Client c=(Client) q.getSingleResult();
        System.out.print(" / password : ***");
        return c;
    }
}
