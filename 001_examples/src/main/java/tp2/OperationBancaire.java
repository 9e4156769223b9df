/*
 * Records one account operation as a description, a whole-number amount and the time it was
 * created. There are no setters, so after construction only the provider-assigned id changes.
 */
package tp2;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class OperationBancaire implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private int id;

    @Temporal(TemporalType.TIMESTAMP)
    private Date dateOperation;

    private String description;

    private int montant;

    public OperationBancaire() {
    }

    /**
     * Stamps the current date and time. The no-arg constructor used for loading leaves the
     * provider to fill it from the column.
     */
    public OperationBancaire(String description, int montant) {
        this.description = description;
        this.montant = montant;
        this.dateOperation = new Date();
    }

    public int getId() {
        return id;
    }

    public Date getDateOperation() {
        return dateOperation;
    }

    public String getDescription() {
        return description;
    }

    public int getMontant() {
        return montant;
    }
}
