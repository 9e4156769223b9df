/*
 * Persists a bank account with its owner name, balance, a nature label, the owning Client and its
 * operation history. debitSolde and ajoutsolde change only the in-memory balance. The database
 * sees the change when the entity is flushed or merged inside a transaction.
 */
package tp2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

/**
 * With SINGLE_TABLE, any subclass of this entity is stored in the same table as these rows.
 */
@Entity
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
public class CompteBancaire implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    protected String nomProprietaire;

    protected double solde;

    protected String NatureCompte;

    /**
     * This relation is the only writer of CLIENT_FK, because client_fk maps the same column
     * read-only. Changing client updates the key on the next flush.
     */
    @ManyToOne
    @JoinColumn(name = "CLIENT_FK")
    private Client client;

    // l'identifiant du client proprietaire, lu par les requetes de GestionnaireDeCompte
    @Column(name = "CLIENT_FK", insertable = false, updatable = false)
    private Integer client_fk;

    /**
     * There is no mappedBy, so JPA links operations through a join table. Cascade ALL persists,
     * merges and removes them together with the account.
     */
    @OneToMany(cascade = CascadeType.ALL)
    private Collection<OperationBancaire> operations = new ArrayList<OperationBancaire>();

    public CompteBancaire() {
    }

    public CompteBancaire(String nom, double solde) {
        this.nomProprietaire = nom;
        this.solde = solde;
    }

    public int getId() {
        return id;
    }

    public String getNomProprietaire() {
        return nomProprietaire;
    }

    public void setNomProprietaire(String nomProprietaire) {
        this.nomProprietaire = nomProprietaire;
    }

    public double getSolde() {
        return solde;
    }

    public String getNatureCompte() {
        return NatureCompte;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Collection<OperationBancaire> getOperations() {
        return operations;
    }

    /**
     * There is no bounds check: with solde 100, debitSolde(150) leaves -50.
     */
    public void debitSolde(double montant) {
        this.solde -= montant;
    }

    public void ajoutsolde(double montant) {
        this.solde += montant;
    }
}
