/*
 * Persistent savings account stored under discriminator "EP" as a subclass of CompteBancaire. It
 * adds an interest rate to the inherited owner, balance and nature fields.
 */
package tp2;

import java.io.Serializable;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
@DiscriminatorValue("EP")
public class CompteEpargne extends CompteBancaire implements Serializable {

    private static final long serialVersionUID = 1L;

   
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    /**
     * The rate is a whole int, so a value such as 2.5 cannot be held.
     */
    private int TauxInteret;

    /**
     * Fills the inherited fields directly. The nature passed by GestionnaireDeCompte is "Compte
     * Epargne", which its savings queries match.
     */
    public CompteEpargne(String nom, double solde, int TauxInteret,String nature) {
        this.TauxInteret = TauxInteret;
        this.nomProprietaire=nom;
        this.solde=solde;
        this.NatureCompte=nature;
        
            }

    public CompteEpargne() {
        // A no-argument build starts with a rate of 0.
        this.TauxInteret = 0;
    }

    public int getTauxInteret() {
        return TauxInteret;
    }

    public void setTauxInteret(int TauxInteret) {
        this.TauxInteret = TauxInteret;
    }

    /**
     * Updates this account's rate to newtaux through the setter.
     */
    public void ChangerTaux(CompteEpargne cep,int newtaux){
        this.setTauxInteret(newtaux);
    }

    @Override
    public String toString() {
        return "tp2.CompteEpargne[id=" + id + "]";
    }
    
}
