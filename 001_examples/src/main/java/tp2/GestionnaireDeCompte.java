/*
 * Stateless local bean that manages clients, their current and savings accounts, and transfers,
 * through one EntityManager on the TP2Banque-ejbPU unit. Account creation builds a CompteEpargne
 * when the requested kind is "CEP" in any case and a CompteCourant otherwise. It tags the account
 * with a nature string and records an opening OperationBancaire for the starting balance. The list
 * queries filter on the same literals, "Compte Courant" and "Compte Epargne", so both sides must
 * stay in step. New graphs are stored with persist, and changes to passed-in entities with merge.
 */
package tp2;

import java.util.Collection;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
@LocalBean
public class GestionnaireDeCompte {

    @PersistenceContext(unitName = "TP2Banque-ejbPU")
	private EntityManager em;
    
    /**
     * Forwards every argument unchanged to creerClient.
     */
    public void creerLeClient(String nom, String prenom, String num_tel, String adresse, int solde,int t,String cheq,String natureCp,String pswd,String fonc ) {
        creerClient(nom,prenom,num_tel,adresse,solde,t,cheq,natureCp,pswd,fonc);
    }
/**
 * Builds the client and exactly one account. "CEP" or "cep" gives a savings account with rate t;
 * any other kind gives a current account with chequebook cheq. Links both directions, then
 * persists only the client. With solde 100, the opening operation records 100.
 */
public void creerClient(String nom,String prenom,String num_tel,String adresse, int solde,int t,String cheq,String natureCp,String pswd,String fonc ) {
        Client cl=new Client(nom,prenom,num_tel,adresse,pswd,fonc);
        // natureCp must not be null; equalsIgnoreCase is called on it.
        if(natureCp.equalsIgnoreCase("CEP")){
            String nat="Compte Epargne";
            CompteEpargne c= new CompteEpargne(nom,solde,t,nat);
            OperationBancaire op=new OperationBancaire("Création du Compte Epargne",solde);
            c.setClient(cl);
            cl.getComptes().add(c);
            c.getOperations().add(op);
        }
        else{
            String nat="Compte Courant";
            CompteCourant cc= new CompteCourant(nom,solde,cheq,nat);
            OperationBancaire op=new OperationBancaire("Création du Compte Courant",solde);
            cc.setClient(cl);
            cl.getComptes().add(cc);
            cc.getOperations().add(op);
        }
        persist(cl);
		}

        /**
         * Adds an account to an existing client. merge copies the client's state into the
         * persistence context, then persist stores the new account with its opening operation,
         * following the same kind rule as creerClient.
         */
        public void AjoutCompteClient(Client cl,int solde,int t,String cheq,String natureCp){
            if(natureCp.equalsIgnoreCase("CEP")){
                String nat="Compte Epargne";
            CompteEpargne c= new CompteEpargne(cl.getNom(),solde,t,nat);
            OperationBancaire op=new OperationBancaire("Création du Compte Epargne",solde);
            c.setClient(cl);
            System.out.println("nat"+nat);
            cl.getComptes().add(c);
            c.getOperations().add(op);
            em.merge(cl);
            this.persist(c);
            }
            else{
                String nat="Compte Courant";
                CompteCourant cc= new CompteCourant(cl.getNom(),solde,cheq,nat);
                OperationBancaire op=new OperationBancaire("Création du Compte Courant",solde);
                cc.setClient(cl);
                cl.getComptes().add(cc);
                cc.getOperations().add(op);
                em.merge(cl);
                this.persist(cc);
            }
        }
        
        /**
         * Updates the client's identity fields and copies the new name into each account's
         * nomProprietaire, since every account keeps its own owner name. Each account and then the
         * client are merged, so the changes are saved even when cl is not managed.
         */
        public void ModifierClient(Client cl,String nom,String prenom,String num_tel,String adresse){
            cl.setNom(nom);
            cl.setPrenom(prenom);
            cl.setNum_tel(num_tel);
            cl.setAdresse(adresse);
            Collection<CompteBancaire> listeComptes=cl.getComptes();
            for (CompteBancaire c:listeComptes){
                c.setNomProprietaire(nom);                
                em.merge(c);
            }
            em.merge(cl);
        }
/**
 * Returns every stored client in query order.
 */
public List<Client> getAllClient(){
		Query q = em.createQuery("select cl from Client as cl ");
		return (List<Client>) q.getResultList();
	}
        
        /**
         * Forwards to creerCompte unchanged.
         */
        public void creerLeCompte(String nom, int solde) {
            creerCompte(nom,solde);
        }
/**
 * Creates a base-class account with no client link, adds an opening operation for solde and
 * persists it.
 */
public void creerCompte(String nom, int solde) {
        CompteBancaire c= new CompteBancaire (nom,solde);
        OperationBancaire op=new OperationBancaire("Création du compte",solde);
        c.getOperations().add(op);
        persist(c);
		}
/**
 * JPQL queries are polymorphic, so this returns base accounts and both subclasses.
 */
public List<CompteBancaire> getAllComptes(){
		Query q = em.createQuery("select c from CompteBancaire c");
		return (List<CompteBancaire>) q.getResultList();
	}
        public List<CompteBancaire> getAllComptesCourant(){
		// Matches the literal that creerClient and AjoutCompteClient write for current accounts.
		Query q = em.createQuery("select c from CompteBancaire c where c.NatureCompte=:nature");
                q.setParameter("nature","Compte Courant");
		return (List<CompteBancaire>) q.getResultList();
	}
        public List<CompteBancaire> getAllComptesEpargne(){
		Query q = em.createQuery("select c from CompteBancaire c where c.NatureCompte=:nature");
                q.setParameter("nature","Compte Epargne");
		return (List<CompteBancaire>) q.getResultList();
	}
        public List<CompteBancaire> getAllComptesCourantClient(int id){
		// Also restricts on c.client_fk equal to the given client id.
		Query q = em.createQuery("select c from CompteBancaire c where c.NatureCompte=:nature and c.client_fk=:idclt");
                q.setParameter("nature","Compte Courant");
                q.setParameter("idclt",id);
		return (List<CompteBancaire>) q.getResultList();
	}
        public List<CompteBancaire> getAllComptesEpargneClient(int id){
                System.out.println(id);
		Query q = em.createQuery("select c from CompteBancaire c where c.NatureCompte=:nature and c.client_fk=:idclt");
                q.setParameter("nature","Compte Epargne");
                q.setParameter("idclt",id);
		return (List<CompteBancaire>) q.getResultList();
	}
        /**
         * Does nothing when no account has this id, so a second call with the same id has no
         * further effect.
         */
        public void removeCompte(int id){
            CompteBancaire c = em.find(CompteBancaire.class, id);
		if(c != null){
			em.remove(c);
                    }
        }
        public CompteBancaire trouverCompte(int id){
            // Returns null when no account has this id.
            return em.find(CompteBancaire.class, id);
        }
        public Client trouverClient(int id){
            // Returns null when no client has this id.
            return em.find(Client.class, id);
        }
        /**
         * Does nothing when no client has this id.
         */
        public void removeClient(int id){
            Client cl = em.find(Client.class, id);
		if(cl != null){
			em.remove(cl);
                    }
        }
        // Moves montant from account id2 to account id1; returns the amount moved,
        // -1 when the accounts belong to different clients, 0 otherwise.
        public int transfertArgent(int id1,int id2,int montant){
            // If either id is not found, both branches are skipped and the method returns 0.
            CompteBancaire c1=em.find(CompteBancaire.class, id1);
            CompteBancaire c2=em.find(CompteBancaire.class, id2);
            if((c1!=null) & (c2!=null)){
                // Both accounts must have a client, because getClient() is dereferenced here.
                System.out.println("idcompte1"+c1.getClient().getId());
                System.out.println("idcompte2"+c2.getClient().getId());
                // Rejects zero, negative and overdrawing amounts with 0 and no change. With c2
                // holding 50, montant 80 returns 0.
                if (montant<=0 || c2.getSolde()<montant){
                    return 0;
                }
                else{
                // Only accounts of the same client may transfer. Otherwise the result is -1 and
                // neither account changes.
                if (c1.getClient().getId()==c2.getClient().getId()){
                  // Each side gets an OperationBancaire for montant and a balance update. The
                  // entities come from em.find inside the bean's transaction, so they are written
                  // back at commit without a merge.
                  OperationBancaire opdebit=new OperationBancaire("Débit du compte",montant);
                  c2.getOperations().add(opdebit);
                  c2.debitSolde(montant);
                  System.out.println("idcompte1"+c1.getClient().getId());
                  System.out.println("idcompte2"+c2.getClient().getId());
                  OperationBancaire opcredit=new OperationBancaire("Crédit du compte",montant);
                  c1.getOperations().add(opcredit);
                  c1.ajoutsolde(montant);
                  return montant;
                }
                
                else{
                    System.out.println("idcompte1"+c1.getClient().getId());
                    System.out.println("idcompte2"+c2.getClient().getId());
                    return -1;
                }
                
            }
              
            }
            // Reached only when at least one account id was not found.
            return 0;
            
}
        public void persist(Object object) {
            // Makes a new entity managed; it is inserted when the transaction commits.
            em.persist(object);
        }

        public void merge(Object object) {
            // The managed copy returned by merge is discarded, so callers keep their own instance.
            em.merge(object);
        }

}
