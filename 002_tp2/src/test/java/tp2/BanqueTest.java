/*
 * Drives the bank servlets over HTTP the way a browser would, then checks the HTML that comes back
 * with string and regex matches. The admin session is opened once and shared by every test. Tests
 * run against one server and its data, in no fixed order, so each test creates its own clients
 * under names no other test uses. Account numbers are scraped with comptes(), and each test reads
 * the accounts it needs by their position in that sorted list.
 */
package tp2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.http.HttpClient;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

/** Les actions de l'administrateur, puis celles d'un client (ServletCompteBancaire et ReducedServlet). */
public class BanqueTest extends AvecServeur {

    static HttpClient admin;

    @BeforeClass
    public static void connecterAdmin() throws Exception {
        admin = connecter("admin", "admin");
    }

    /**
     * Puts "action" and its value in front of the other fields. For example, action("details",
     * "num", "7") posts action=details&num=7 to ServletCompteBancaire with the admin session.
     * envoyer also asserts a 200 status.
     */
    static String action(String action, String... champs) throws Exception {
        String[] tout = new String[champs.length + 2];
        tout[0] = "action";
        tout[1] = action;
        System.arraycopy(champs, 0, tout, 2, champs.length);
        return envoyer(admin, "ServletCompteBancaire", tout);
    }

    /** Cree un client (mot de passe "mdp") avec un premier compte ; rend son numero. */
    static int creerClient(String nom, String nature, int montant) throws Exception {
        // Besides the name, every client gets the same prenom, phone and address, password "mdp"
        // and fonction "client". Later tests look for these exact values, and they log in with nom
        // as the login.
        String page = action("creerClient", "nom", nom, "prenom", "Anne", "numtel", "0102030405",
                "adresse", "Nice", "montant", "" + montant, "taux", "3", "NatureCompte", nature,
                "Chequier", "OUI", "pswd", "mdp", "fonction", "client");
        // nom goes into the pattern unescaped, so it must hold no regex metacharacters. The client
        // number is the cell just before the name cell. If the name appeared twice, find() would
        // take the first row.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + nom + "</td>").matcher(page);
        assertTrue(page, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** Les numeros des comptes du client, du plus ancien au plus recent. */
    static List<Integer> comptes(int client) throws Exception {
        // A row matches when a number cell is followed by any one cell and then a cell starting
        // with "Compte". This is how accounts are told apart from the client rows on the page.
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>[^<]*</td><td>Compte")
                .matcher(action("detailsComptes", "num", "" + client));
        List<Integer> numeros = new ArrayList<Integer>();
        while (m.find()) {
            numeros.add(Integer.parseInt(m.group(1)));
        }
        // The order comes only from sorting by number. "Oldest first" holds only if numbers grow
        // as accounts are created, and get(0) and get(1) in the tests rely on this.
        Collections.sort(numeros);
        return numeros;
    }

    /**
     * solde is a double, so an int argument prints with ".0". For example, ligne(12, "Marc",
     * "Compte Courant", 80) gives <td>12</td><td>Marc</td><td>Compte Courant</td><td>80.0</td>.
     */
    static String ligne(int compte, String proprietaire, String nature, double solde) {
        return "<td>" + compte + "</td><td>" + proprietaire + "</td><td>" + nature + "</td><td>" + solde + "</td>";
    }

    @Test
    public void creerUnClientAvecUnCompteEpargneOuCourantPuisVueDEnsemble() throws Exception {
        // With no fields, this action is expected to return the creation form, recognised by its
        // NatureCompte field.
        assertTrue(action("creerUnClient").contains("name=\"NatureCompte\""));
        // In the pages, code CEP shows as "Compte Epargne" and code CC as "Compte Courant".
        int helene = creerClient("Hélène", "CEP", 500);
        int epargne = comptes(helene).get(0);
        int courant = comptes(creerClient("Marc", "CC", 80)).get(0);
        String tout = action("connexionOK");
        assertTrue(tout, tout.contains(ligne(epargne, "Hélène", "Compte Epargne", 500)));
        assertTrue(tout, tout.contains(ligne(courant, "Marc", "Compte Courant", 80)));
        assertTrue(tout, tout.contains("<td>" + helene + "</td><td>Hélène</td><td>Anne</td><td>0102030405</td>"));
        // The history shows the amount without decimals ("500"), while the balance cell built by
        // ligne shows "500.0".
        assertTrue(action("details", "num", "" + epargne).contains("Création du Compte Epargne</td><td>500</td>"));
    }

    @Test
    public void ajouterUnCompteAUnClient() throws Exception {
        // The client starts with one current account of 10. The two routes below each add one more
        // account, which is why three are expected at the end.
        int client = creerClient("Ajout", "CC", 10);
        String formulaire = action("creerUnCompte", "num", "" + client);
        assertTrue(formulaire, formulaire.contains("value=\"creerCompte\""));
        action("creerCompte", "num", "" + client, "montant", "20", "taux", "2", "NatureCompte", "CEP", "Chequier", "OUI");
        // AjoutCompteClient is posted with no client number and returns a form. The client is only
        // given in the next post.
        formulaire = action("AjoutCompteClient");
        assertTrue(formulaire, formulaire.contains("value=\"AjouterLeCompteClient\""));
        action("AjouterLeCompteClient", "num", "" + client, "montant", "30", "taux", "0", "NatureCompte", "CC", "Chequier", "NON");
        String page = action("detailsComptes", "num", "" + client);
        assertTrue(page, page.contains("Compte Epargne</td><td>20.0</td>"));
        assertTrue(page, page.contains("Compte Courant</td><td>30.0</td>"));
        assertEquals(3, comptes(client).size());
    }

    @Test
    public void listerParNature() throws Exception {
        // The only account is a current one, so it must appear in the full and CC lists and be
        // absent from the savings list.
        int courant = comptes(creerClient("Listes", "CC", 10)).get(0);
        String ligneCourant = ligne(courant, "Listes", "Compte Courant", 10);
        assertTrue(action("lister").contains(ligneCourant));
        assertTrue(action("listerCC").contains(ligneCourant));
        assertFalse(action("listerEP").contains(ligneCourant));
        assertTrue(action("listerClients").contains("<td>Listes</td>"));
    }

    @Test
    public void modifierUnClient() throws Exception {
        int client = creerClient("Avant", "CC", 10);
        assertTrue(action("ModifierUnClient", "num", "" + client).contains("value=\"ModifierClient\""));
        String page = action("ModifierClient", "num", "" + client, "nom", "Après", "prenom", "Paul",
                "numtel", "0607", "adresse", "Lyon");
        assertTrue(page, page.contains("<td>" + client + "</td><td>Après</td><td>Paul</td><td>0607</td><td>Lyon</td>"));
        // Renaming the client must also change the owner shown on the client's accounts in the
        // general list.
        assertTrue(action("lister").contains(ligne(comptes(client).get(0), "Après", "Compte Courant", 10)));
    }

    @Test
    public void virementFaitRefuseOuImpossible() throws Exception {
        // The client gets two current accounts. The older one holds 100 and is debited; the newer
        // one holds 0 and is credited.
        int client = creerClient("Virement", "CC", 100);
        action("creerCompte", "num", "" + client, "montant", "0", "taux", "0", "NatureCompte", "CC", "Chequier", "OUI");
        int debite = comptes(client).get(0);
        int credite = comptes(client).get(1);
        assertTrue(action("transfert").contains("name=\"montantrans\""));

        // cpt1 is the credited account and cpt2 the debited one. Moving 40 leaves 100 - 40 = 60 on
        // one and 0 + 40 = 40 on the other.
        String page = action("FaireTransfert", "cpt1", "" + credite, "cpt2", "" + debite, "montantrans", "40");
        assertTrue(page, page.contains(ligne(debite, "Virement", "Compte Courant", 60)));
        assertTrue(page, page.contains(ligne(credite, "Virement", "Compte Courant", 40)));
        assertTrue(action("details", "num", "" + debite).contains("Débit du compte</td><td>40</td>"));

        int autre = comptes(creerClient("Autre", "CC", 100)).get(0);
        // Crediting another client's account from this client's account must be refused.
        page = action("FaireTransfert", "cpt1", "" + autre, "cpt2", "" + debite, "montantrans", "10");
        assertTrue(page, page.contains("Virement refusé"));
        // 61 is more than the 60 left, and -10 is negative; both are expected to give "Virement
        // impossible".
        page = action("FaireTransfert", "cpt1", "" + credite, "cpt2", "" + debite, "montantrans", "61");
        assertTrue(page, page.contains("Virement impossible"));
        page = action("FaireTransfert", "cpt1", "" + credite, "cpt2", "" + debite, "montantrans", "-10");
        assertTrue(page, page.contains("Virement impossible"));
        // A balance still at 60 shows that none of the three rejected transfers moved money.
        assertTrue(action("lister").contains(ligne(debite, "Virement", "Compte Courant", 60)));
    }

    @Test
    public void supprimerUnCompte() throws Exception {
        int client = creerClient("Suppression", "CC", 10);
        action("creerCompte", "num", "" + client, "montant", "5", "taux", "0", "NatureCompte", "CC", "Chequier", "OUI");
        // This deletes the oldest of the two accounts, so one account must remain.
        int compte = comptes(client).get(0);
        assertTrue(action("supprimerUnCompte").contains("value=\"supprCompte\""));
        assertFalse(action("supprCompte", "num", "" + compte).contains("<td>" + compte + "</td>"));
        assertFalse(comptes(client).contains(compte));
        assertEquals(1, comptes(client).size());
    }

    @Test
    public void supprimerUnClientEtSesComptes() throws Exception {
        int client = creerClient("Parti", "CEP", 10);
        int compte = comptes(client).get(0);
        assertTrue(action("SupprimerClient").contains("value=\"SupprimerLeClient\""));
        String page = action("SupprimerLeClient", "num", "" + client);
        // Deleting the client must also remove its account from the page that comes back.
        assertFalse(page, page.contains("Parti"));
        assertFalse(page, page.contains("<td>" + compte + "</td>"));
    }

    /** Cree un client (mot de passe "mdp") avec un compte courant de 100 puis un compte epargne de 50. */
    static int clientADeuxComptes(String nom) throws Exception {
        // Current 100 comes first and savings 50 second, so after sorting, get(0) is the current
        // account and get(1) the savings account.
        int client = creerClient(nom, "CC", 100);
        action("creerCompte", "num", "" + client, "montant", "50", "taux", "1", "NatureCompte", "CEP", "Chequier", "OUI");
        return client;
    }

    @Test
    public void unClientVoitSesComptesEtSesInformations() throws Exception {
        List<Integer> miens = comptes(clientADeuxComptes("Claire"));
        int autre = comptes(creerClient("Voisin", "CC", 10)).get(0);
        // The client's login is the nom given to creerClient, and "mdp" is the password set there.
        HttpClient claire = connecter("Claire", "mdp");
        String page = envoyer(claire, "ServletCompteBancaire", "action", "lister");
        assertTrue(page, page.contains(ligne(miens.get(0), "Claire", "Compte Courant", 100)));
        assertTrue(page, page.contains(ligne(miens.get(1), "Claire", "Compte Epargne", 50)));
        // A client's "lister" must show only that client's own accounts.
        assertFalse(page, page.contains("<td>" + autre + "</td>"));
        page = envoyer(claire, "ServletCompteBancaire", "action", "listerClient");
        // listerClient prints the client as "prenom nom, téléphone ..., adresse ...".
        assertTrue(page, page.contains("Anne Claire, téléphone 0102030405, adresse Nice"));
    }

    @Test
    public void unClientNeVireQuEntreSesComptes() throws Exception {
        List<Integer> miens = comptes(clientADeuxComptes("Denis"));
        List<Integer> autres = comptes(clientADeuxComptes("Emma"));
        HttpClient denis = connecter("Denis", "mdp");
        assertTrue(envoyer(denis, "ServletCompteBancaire", "action", "transfert").contains("name=\"cpt1\""));
        // Moves 30 from the current account (cpt2) to the savings account (cpt1): 100 - 30 = 70.
        String page = envoyer(denis, "ServletCompteBancaire", "action", "FaireTransfert",
                "cpt1", "" + miens.get(1), "cpt2", "" + miens.get(0), "montantrans", "30");
        assertTrue(page, page.contains(ligne(miens.get(0), "Denis", "Compte Courant", 70)));
        // deux comptes d'un meme autre client : transfertArgent l'accepterait, la servlet le refuse
        page = envoyer(denis, "ServletCompteBancaire", "action", "FaireTransfert",
                "cpt1", "" + autres.get(1), "cpt2", "" + autres.get(0), "montantrans", "30");
        assertTrue(page, page.contains("Virement refusé"));
        page = envoyer(denis, "ReducedServlet", "action", "FaireTransfert",
                "cpt1", "" + autres.get(1), "cpt2", "" + autres.get(0), "montantrans", "30");
        assertTrue(page, page.contains("Virement refusé"));
        // Emma's current account still at 100 shows that neither servlet moved money between her
        // accounts.
        assertTrue(action("lister").contains(ligne(autres.get(0), "Emma", "Compte Courant", 100)));
    }

    @Test
    public void unClientVoitLHistoriqueEtLeDetailDeSesComptes() throws Exception {
        int client = creerClient("Fanny", "CEP", 40);
        int compte = comptes(client).get(0);
        HttpClient fanny = connecter("Fanny", "mdp");
        String page = envoyer(fanny, "ServletCompteBancaire", "action", "details", "num", "" + compte);
        assertTrue(page, page.contains("Création du Compte Epargne</td><td>40</td>"));
        page = envoyer(fanny, "ServletCompteBancaire", "action", "detailsComptes", "num", "" + client);
        assertTrue(page, page.contains(ligne(compte, "Fanny", "Compte Epargne", 40)));
    }

    @Test
    public void unClientNeVoitQueSesComptesEtUnNumeroInconnuEstIntrouvable() throws Exception {
        // Each forbidden or unknown number is expected to give a 404 status. reponse is used here
        // because envoyer would fail on any status other than 200.
        creerClient("Hugo", "CC", 10);
        int autre = creerClient("Gilles", "CC", 10);
        String compte = "" + comptes(autre).get(0);
        HttpClient hugo = connecter("Hugo", "mdp");
        for (String servlet : new String[] {"ServletCompteBancaire", "ReducedServlet"}) {
            assertEquals(404, reponse(hugo, servlet, "action", "details", "num", compte).statusCode());
            assertEquals(404, reponse(hugo, servlet, "action", "detailsComptes", "num", "" + autre).statusCode());
        }
        // Assumes no account or client numbered 999999 exists. For the admin, too, an unknown
        // number gives 404 rather than an empty page.
        assertEquals(404, reponse(hugo, "ReducedServlet", "action", "details", "num", "999999").statusCode());
        assertEquals(404, reponse(admin, "ServletCompteBancaire", "action", "details", "num", "999999").statusCode());
        assertEquals(404, reponse(admin, "ServletCompteBancaire", "action", "detailsComptes", "num", "999999").statusCode());
    }

    @Test
    public void pagesReduites() throws Exception {
        int client = clientADeuxComptes("Gaston");
        List<Integer> miens = comptes(client);
        // ReducedServlet rows have no owner cell: the nature follows the number directly, and then
        // comes the balance, for example 100.0.
        String courant = "<td>" + miens.get(0) + "</td><td>Compte Courant</td>";
        String epargne = "<td>" + miens.get(1) + "</td><td>Compte Epargne</td>";
        HttpClient gaston = connecter("Gaston", "mdp");
        String page = envoyer(gaston, "ReducedServlet", "action", "lister");
        assertTrue(page, page.contains(courant + "<td>100.0</td>") && page.contains(epargne + "<td>50.0</td>"));
        page = envoyer(gaston, "ReducedServlet", "action", "listerCC");
        assertTrue(page, page.contains(courant) && !page.contains(epargne));
        page = envoyer(gaston, "ReducedServlet", "action", "listerEP");
        assertTrue(page, page.contains(epargne) && !page.contains(courant));
        assertTrue(envoyer(gaston, "ReducedServlet", "action", "listerClients").contains("Anne Gaston"));

        // The transfer form must post back to ReducedServlet, not to the full servlet.
        assertTrue(envoyer(gaston, "ReducedServlet", "action", "transfert").contains("action=\"/tp2/ReducedServlet\""));
        page = envoyer(gaston, "ReducedServlet", "action", "FaireTransfert",
                "cpt1", "" + miens.get(1), "cpt2", "" + miens.get(0), "montantrans", "25");
        // Moving 25 from the current account to the savings account leaves 100 - 25 = 75 on the
        // current account and 50 + 25 = 75 on the savings account.
        assertTrue(page, page.contains(courant + "<td>75.0</td>"));
        page = envoyer(gaston, "ReducedServlet", "action", "details", "num", "" + miens.get(0));
        assertTrue(page, page.contains("Débit du compte</td><td>25</td>"));
        page = envoyer(gaston, "ReducedServlet", "action", "detailsComptes", "num", "" + client);
        // detailsComptes on ReducedServlet uses the full row format with the owner cell, unlike
        // the lists above.
        assertTrue(page, page.contains(ligne(miens.get(1), "Gaston", "Compte Epargne", 75)));
    }
}
