/*
 * Persistent current account stored under discriminator "CC" as a subclass of CompteBancaire. It
 * adds a chequebook string to the inherited owner, balance and nature fields.
 */
package tp2;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
@DiscriminatorValue("CC")
public class CompteCourant extends CompteBancaire implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    private String chequier;

    public CompteCourant() {
        // A no-argument build, as used by the persistence provider, defaults the chequebook to
        // "OUI".
        this.chequier = "OUI";
    }

    /**
     * Sets the inherited protected fields directly. The nature string is what GestionnaireDeCompte
     * queries filter on, such as "Compte Courant".
     */
    public CompteCourant(String nom,double solde,String chequier,String nature) {
        this.chequier = chequier;
        this.nomProprietaire = nom;
        this.solde = solde;
        this.NatureCompte = nature;        
    }

    public String getChequier() {
        return chequier;
    }

    public void setChequier(String chequier) {
        this.chequier = chequier;
    }



    @Override
    public String toString() {
        return "tp2.Compte_Courant[id=" + id + "]";
    }
    
}
