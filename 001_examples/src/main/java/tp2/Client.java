/*
 * Persists a bank customer with name, first name, phone, address, password and role, plus the
 * accounts that point back to it through CompteBancaire.client. Customers are built with the
 * six-field constructor, and the provider assigns the id. The account list on this side is used
 * only for navigation and cascades.
 */
package tp2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;

@Entity
public class Client implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The provider fills this when the entity is persisted, so a new Client reads 0 until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    private String nom;

    private String prenom;

    private String num_tel;

    private String adresse;

    private String pswd;

    private String fonction;

    // pas de cascade MERGE : GestionnaireDeCompte fusionne et persiste lui-meme les comptes
    @OneToMany(mappedBy = "client", cascade = {CascadeType.PERSIST, CascadeType.REMOVE})
    private Collection<CompteBancaire> comptes = new ArrayList<CompteBancaire>();

    /**
     * JPA needs this no-arg constructor to build instances when it loads rows.
     */
    public Client() {
    }

    public Client(String nom, String prenom, String num_tel, String adresse, String pswd, String fonction) {
        this.nom = nom;
        this.prenom = prenom;
        this.num_tel = num_tel;
        this.adresse = adresse;
        this.pswd = pswd;
        this.fonction = fonction;
    }

    public int getId() {
        return id;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getNum_tel() {
        return num_tel;
    }

    public void setNum_tel(String num_tel) {
        this.num_tel = num_tel;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getFonction() {
        return fonction;
    }

    /**
     * Returns the live collection, not a copy. CompteBancaire.client owns the relation, so adding
     * an account here without calling setClient on it writes no CLIENT_FK.
     */
    public Collection<CompteBancaire> getComptes() {
        return comptes;
    }
}
