/*
 * Dispatches every GET and POST on one URL by the "action" request parameter, branching first on
 * the session attribute "profil". A null profile always goes to mainpage.jsp. "admin" unlocks
 * account and client management, and any other profile only reaches actions scoped to the Client
 * stored in the session under "user". Handlers parse request parameters, call the injected
 * GestionnaireDeCompte bean, put lists or entities into request attributes and forward to a JSP.
 * Several admin actions run a handler that changes data and writes no response, then a listing
 * handler that does the forward.
 */
package tp2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The container keeps one instance of this servlet for concurrent requests, so per-request data
 * lives only in locals and in request or session attributes, never in fields other than the
 * injected beans.
 */
@WebServlet(name = "ServletCompteBancaire", urlPatterns = {"/ServletCompteBancaire"})
public class ServletCompteBancaire extends HttpServlet {

    // Injected by the container; every lookup, creation, removal and transfer in the handlers
    // below goes through this bean.
    @EJB
    private GestionnaireDeCompte gestionnaireDeCompte;
    @EJB
    private GestionClients gestionClient;
   
    /**
     * Processes requests for both HTTP
     * <code>GET</code> and
     * <code>POST</code> methods.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // The action is matched by exact, case-sensitive equals against literal names. When
        // nothing matches, no handler runs and nothing is forwarded.
        String action = request.getParameter("action");
        String fonction = (String)request.getSession().getAttribute("profil");  //pour voir si la fonction de celui attribué à l'autentification est admin ou simple client
                // Without a profile in the session, the action is ignored and the request is
                // forwarded to mainpage.jsp with no list attributes set.
                if (fonction == null) {
                    request.getRequestDispatcher("mainpage.jsp").forward(request, response);
                } else if ( fonction.equals("admin")){             
                    // Admin actions mostly come in pairs: one name forwards to a form JSP (for
                    // example "creerUnClient" shows creationClient.jsp) and the other performs the
                    // change submitted by that form ("creerClient").
                    if (action.equals("creerCompte")) {
                        // The order matters: AjouterCompteClient only changes data, and
                        // listerLesClientJsp then does the single forward. Forwarding first would
                        // commit the response before the change ran.
                        AjouterCompteClient(request, response);
                        listerLesClientJsp(request, response);
                    } else if (action.equals("connexionOK")) {          
                        // "connexionOK" and "listertout" take the same path and show accounts and
                        // clients together on mainpage.jsp.
                        listertoutJsp(request, response);
                    } else if (action.equals("creerUnCompte")) {
                        AjouterCompteClientJsp(request, response);
                    } else if (action.equals("creerUnClient")) {
                        CreationClient(request, response);
                    } else if (action.equals("creerClient")) {
                        creerleClient(request, response);
                        listerLesClientJsp(request, response);
                    } else if (action.equals("lister")) {
                        // "lister" sets only the full account list, not the client list.
                        forwarderVersLaJsp(request, response);
                    } else if (action.equals("listertout")) {
                        listertoutJsp(request, response);
                    } else if (action.equals("listerCC")) {
                        forwarderCCVersLaJsp(request, response);
                    } else if (action.equals("listerEP")) {
                        forwarderEPVersLaJsp(request, response);
                    } else if (action.equals("listerClients")) {
                        listerLesClientJsp(request, response);
                    } else if (action.equals("ModifierUnClient")) {
                        ModifierClientJsp(request, response);
                    } else if (action.equals("ModifierClient")) {
                        ModifierClient(request, response);
                        listerLesClientJsp(request, response);
                    } else if (action.equals("transfert")) {
                        // For an admin, "FaireTransfert" goes to prendreDeLaJspTrans, which passes
                        // the two account ids to the bean without comparing them to the session
                        // user.
                        forwarderVersLaJspTrans(request, response);
                    } else if (action.equals("FaireTransfert")) {      
                        prendreDeLaJspTrans(request, response);
                    } else if (action.equals("details")) {
                        DetailsDuCompte(request, response);
                    } else if (action.equals("detailsComptes")) {
                        DetailsDuClient(request, response);
                    } else if (action.equals("supprCompte")) {
                           // The account is removed first and then both lists are reloaded, so the
                           // page shows the state after removal.
                           supprimercompteVersLaJsp(request, response);
                            listertoutJsp(request, response);   
                    } else if (action.equals("supprimerUnCompte")) {
                        allerALaJspSupprimer(request, response);
                    } else if (action.equals("SupprimerLeClient")) {
                        // "SupprimerLeClient" performs the deletion, while "SupprimerClient" only
                        // shows the confirmation form.
                        SupprimerClient(request, response);
                        listertoutJsp(request, response);
                    } else if (action.equals("SupprimerClient")) {
                                            SupprimerClientJsp(request, response);
                    } else if (action.equals("AjouterLeCompteClient")) {
                        AjouterCompteClient(request, response);
                        listertoutJsp(request, response);
                    } else if (action.equals("AjoutCompteClient")) {
                        AjouterCompteClientJsp(request, response);
                    }      
                }
                else {              
                    // Client branch: "lister" and "listertout" both call listerlescomptes, which
                    // shows only the accounts of the session's user.
                    if (action.equals("lister")) {
                        listerlescomptes(request, response);
                    } else if (action.equals("listertout")) {
                        listerlescomptes(request, response);
                    } else if (action.equals("listerClient")) {
                        listerClientJsp(request, response);
                    } else if (action.equals("transfert")) {
                        forwarderVersLaJspTrans(request, response);
                    } else if (action.equals("FaireTransfert")) {      
                        // Unlike the admin path, TransfertArgent first checks that both account
                        // ids belong to the session user.
                        TransfertArgent(request, response);
                    } else if (action.equals("details")) {
                        // Both detail handlers check ownership themselves, so the same action
                        // names serve admins and clients.
                        DetailsDuCompte(request, response);
                    } else if (action.equals("detailsComptes")) {
                        DetailsDuClient(request, response);
                    } 
                }
    }
    
    
    // Loads every account, prints each one to the console, sets listeDesComptes and forwards to
    // mainpage.jsp. The admin transfer path also ends here on success.
    private void forwarderVersLaJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            // Recuperer la liste de comptes du gestionnaire de Comptes
            List<CompteBancaire> listeComptes = gestionnaireDeCompte.getAllComptes();
            // afficher la liste de comptes
           for (CompteBancaire c : listeComptes) {
                // Console trace only; the JSP reads the request attribute set below, not this
                // output.
                System.out.println("Compte No " + c.getId() + " de " + c.getNomProprietaire() + " solde : " + c.getSolde());
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listeComptes);
            RequestDispatcher dp = request.getRequestDispatcher("mainpage.jsp");
            dp.forward(request, response);
     }
     
    // Same flow as forwarderVersLaJsp, but only the current accounts returned by the bean. The
    // attribute name is the same, so mainpage.jsp renders them the same way.
    private void forwarderCCVersLaJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            // Recuperer la liste de comptes du gestionnaire de Comptes
            List<CompteBancaire> listeComptes = gestionnaireDeCompte.getAllComptesCourant();
            // afficher la liste de comptes
           for (CompteBancaire c : listeComptes) {
                System.out.println("Compte No " + c.getId() + " de " + c.getNomProprietaire() + " solde : " + c.getSolde());
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listeComptes);
            RequestDispatcher dp = request.getRequestDispatcher("mainpage.jsp");
            dp.forward(request, response);
     } 
    
    // Same flow again, restricted to savings accounts by the bean query.
    private void forwarderEPVersLaJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            // Recuperer la liste de comptes du gestionnaire de Comptes
            List<CompteBancaire> listeComptes = gestionnaireDeCompte.getAllComptesEpargne();
            // afficher la liste de comptes
           for (CompteBancaire c : listeComptes) {
                System.out.println("Compte No " + c.getId() + " de " + c.getNomProprietaire() + " solde : " + c.getSolde());
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listeComptes);
            RequestDispatcher dp = request.getRequestDispatcher("mainpage.jsp");
            dp.forward(request, response);
    } 
        
    // Shows the transfer form; both profiles reach it through the "transfert" action.
    private void forwarderVersLaJspTrans (HttpServletRequest request, HttpServletResponse response) 
            throws ServletException, IOException {
            RequestDispatcher dp = request.getRequestDispatcher("transfertComptes.jsp");
            dp.forward(request, response);
    }
    
    
    // Admin transfer handler. Integer.parseInt throws NumberFormatException when a field is
    // missing or not an integer (for example "12.5"), before the bean is called.
    private void prendreDeLaJspTrans (HttpServletRequest request, HttpServletResponse response) 
            throws ServletException, IOException {
        int idcpt1 = Integer.parseInt(request.getParameter("cpt1"));
        int idcpt2 = Integer.parseInt(request.getParameter("cpt2"));
        int mont = Integer.parseInt(request.getParameter("montantrans"));
               
        // The sign of the bean's result selects the page. For example, res = 1 lists all accounts,
        // res = -1 forwards to transfertdiffcompte.jsp and res = 0 forwards to
        // transfertimpossible.jsp.
        int res= gestionnaireDeCompte.transfertArgent(idcpt1, idcpt2, mont);
        if (res >0 ) {
            forwarderVersLaJsp(request, response);
        } else if (res < 0) {
           RequestDispatcher dp = request.getRequestDispatcher("transfertdiffcompte.jsp");
            dp.forward(request, response) ;   
        } else if (res == 0) {
          RequestDispatcher dp = request.getRequestDispatcher("transfertimpossible.jsp");
            dp.forward(request, response) ; 
        }
       }
    
    private void DetailsDuCompte (HttpServletRequest request, HttpServletResponse response) 
            throws ServletException, IOException {
        // "num" holds the account id, looked up through the bean.
        int idcpt= Integer.parseInt(request.getParameter("num"));
        CompteBancaire cpt = gestionnaireDeCompte.trouverCompte(idcpt);
        Client clt = (Client)request.getSession().getAttribute("user");
        // && binds tighter than ||, so a request is rejected when the account does not exist, or
        // when the caller is not admin and the account's client id differs from the session
        // user's. For example, user 3 asking for an account of client 5 gets the same 404 as for a
        // missing account. When cpt is null, or when the caller is admin, the right side is never
        // evaluated.
        if (cpt == null || !request.getSession().getAttribute("profil").equals("admin") && cpt.getClient().getId() != clt.getId()) {
            // sendError commits the response. The return prevents the forward below from running
            // afterwards.
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // The operations come straight from the account entity and go to historiqueCompte.jsp as
        // listeDesOperations.
        Collection<OperationBancaire> listeop = cpt.getOperations();
            // afficher la liste des operations
        for (OperationBancaire op1 : listeop) {
                 System.out.println("Compte No " + op1.getId() + " Date " + op1.getDateOperation()
                         + " Description : " + op1.getDescription() + "  Montant : " +op1.getMontant()) ;
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesOperations", listeop);
            RequestDispatcher dp = request.getRequestDispatcher("historiqueCompte.jsp");
            dp.forward(request, response);
     }
       
    
    // <editor-fold defaultstate="collapsed" desc="HttpServlet methods. Click on the + sign on the left to edit the code.">
    /**
     * Handles the HTTP
     * <code>GET</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST share processRequest, so an action behaves the same whether it comes from a
        // link or a form.
        processRequest(request, response);
    }

    /**
     * Handles the HTTP
     * <code>POST</code> method.
     *
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    /**
     * Returns a short description of the servlet.
     *
     * @return a String containing servlet description
     */
    @Override
    public String getServletInfo() {
        return "Short description";
    }

    // </editor-fold>
    private void creerlecompteVersLaJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        // Reads the owner name and the initial amount and creates the account through the bean. It
        // writes no response, so a caller must forward afterwards.
        String nom = request.getParameter("nom");
        int mont = Integer.parseInt(request.getParameter("montant"));
        gestionnaireDeCompte.creerLeCompte(nom, mont);
    }
    
    
    // Forwards to the account creation form without setting any attribute.
    private void allerALaJspCreation(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        RequestDispatcher dp = request.getRequestDispatcher("creationCompte.jsp");
            dp.forward(request, response);
    }
    
    // Shows the account deletion form, reached through the "supprimerUnCompte" action.
    private void allerALaJspSupprimer(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        RequestDispatcher dp = request.getRequestDispatcher("supprimerCompte.jsp");
            dp.forward(request, response) ;
    }
    
    private void supprimercompteVersLaJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
    // Removes the account whose id is in "num" and writes no response. The "supprCompte" branch
    // then reloads and forwards through listertoutJsp.
    int idcpt = Integer.parseInt(request.getParameter("num"));
    gestionnaireDeCompte.removeCompte(idcpt);
    }
    
    //******************************** les gestion des clients *********************************************
     private void listerLesClientJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            // Recuperer la liste de client du gestionnaire de Client
            List<Client> listeClients = gestionnaireDeCompte.getAllClient();
            // The client list from the bean is printed and then set as listeDesClients.
            // listeDesComptes is not set, so mainpage.jsp gets only clients.
            for (Client cl : listeClients) {
                System.out.println("Client No " + cl.getId() + " Nom :" + cl.getNom() + " prenom : " 
                        + cl.getPrenom() + "Adresse :"  + cl.getAdresse());
            }
            
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesClients", listeClients);
            // This forward is the one response for the "creerCompte", "creerClient",
            // "ModifierClient" and "listerClients" actions.
            RequestDispatcher dp = request.getRequestDispatcher("mainpage.jsp");
            dp.forward(request, response);
     }
     
    
      // Shows the client creation form, reached through "creerUnClient".
      private void CreationClient(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        RequestDispatcher dp = request.getRequestDispatcher("creationClient.jsp");
            dp.forward(request, response);
    }
      
         // Collects the client fields plus the first account's data from the form. montant and
         // taux are parsed as int, so a value such as "2.5" throws before the bean creates
         // anything.
         private void creerleClient(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            String nom = request.getParameter("nom");
            String prenom = request.getParameter("prenom");
            String numtel = request.getParameter("numtel");
            String adresse = request.getParameter("adresse");
            int mont = Integer.parseInt(request.getParameter("montant"));
            int t = Integer.parseInt(request.getParameter("taux"));
            String natureCp = request.getParameter("NatureCompte");
            String cheq = request.getParameter("Chequier");
            String pswd = request.getParameter("pswd");
            String fonc = request.getParameter("fonction");
            // The arguments follow the bean's parameter order, with the chequier value passed
            // before the account nature. The caller forwards afterwards.
            gestionnaireDeCompte.creerLeClient(nom, prenom, numtel, adresse, mont,t, cheq, natureCp,pswd, fonc);
     }
      
  private void DetailsDuClient (HttpServletRequest request, HttpServletResponse response) 
            throws ServletException, IOException {
        // Unlike DetailsDuCompte, "num" here is a client id, and ownership is checked by comparing
        // it directly with the session user's id.
        int idclt= Integer.parseInt(request.getParameter("num"));
        Client cl = gestionnaireDeCompte.trouverClient(idclt);
        Client clt = (Client)request.getSession().getAttribute("user");
        // For example, a non-admin logged in as client 7 may view num=7, while num=8 gets a 404.
        // When cl is null or the caller is admin, the session user is never read.
        if (cl == null || !request.getSession().getAttribute("profil").equals("admin") && idclt != clt.getId()) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        // The client's accounts go to CompteDuClient.jsp under listeDesCompte (singular), a
        // different name from the listeDesComptes used by mainpage.jsp.
        Collection<CompteBancaire> listComptes = cl.getComptes();
            // afficher la liste de comptes
        for (CompteBancaire cp1 : listComptes) {
                 System.out.println("Compte No " + cp1.getId() +
                      " Nature : " + cp1.getNatureCompte()) ;
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesCompte", listComptes);
            RequestDispatcher dp = request.getRequestDispatcher("CompteDuClient.jsp");
            dp.forward(request, response);
     }
  
  //******************  Modification ****************
  private void ModifierClient(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
    // "num" is the id of the client being edited. The println only traces it to the console.
    int idclt = Integer.parseInt(request.getParameter("num"));
    System.out.println(idclt);
    String nom = request.getParameter("nom");
    String prenom = request.getParameter("prenom");
    String numtel = request.getParameter("numtel");
    String adresse = request.getParameter("adresse");
    // The entity found by id is handed to the bean with the four new field values, and the update
    // happens there. The caller then forwards to the client list.
    Client cl = gestionnaireDeCompte.trouverClient(idclt);
    gestionnaireDeCompte.ModifierClient(cl, nom, prenom, numtel, adresse);
    }
    
        private void ModifierClientJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        // Shows the client edit form, reached through "ModifierUnClient".
        RequestDispatcher dp = request.getRequestDispatcher("ModifierClient.jsp");
            dp.forward(request, response);
         }
        
       private void SupprimerClientJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        // Shows the client deletion form, reached through "SupprimerClient". The form's submission
        // arrives as "SupprimerLeClient".
        RequestDispatcher dp = request.getRequestDispatcher("SupprimerClient.jsp");
            dp.forward(request, response);
         }
    private void SupprimerClient(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        // Removes the client by id and writes no response. listertoutJsp then refreshes both
        // accounts and clients.
        int idclt = Integer.parseInt(request.getParameter("num"));     
         gestionnaireDeCompte.removeClient(idclt);
    }
    
     private void AjouterCompteClient (HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            //ajout d'un compte au client
            int idclt = Integer.parseInt(request.getParameter("num"));

            // The amount and rate are parsed as int, and the "num" parsed above identifies the
            // owning client. This handler serves both "creerCompte" (followed by the client list)
            // and "AjouterLeCompteClient" (followed by the full listing).
            int mont = Integer.parseInt(request.getParameter("montant"));
            int t = Integer.parseInt(request.getParameter("taux"));
            String natureCp = request.getParameter("NatureCompte");
            String cheq = request.getParameter("Chequier");
            // The account is attached to the client entity found by id. The bean performs the
            // creation and the link.
            Client cl = gestionnaireDeCompte.trouverClient(idclt);
            gestionnaireDeCompte.AjoutCompteClient(cl,mont,t,cheq,natureCp);
    }  
        
         private void AjouterCompteClientJsp (HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        // Shows the add-account form, reached through both "creerUnCompte" and
        // "AjoutCompteClient".
        RequestDispatcher dp = request.getRequestDispatcher("AjouterCompteClient.jsp");
            dp.forward(request, response);
     }
         
            private void listertoutJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
            // Sets both listeDesComptes and listeDesClients on the same request before a single
            // forward, so mainpage.jsp can render both lists together.
            List<CompteBancaire> listeComptes = gestionnaireDeCompte.getAllComptes();
             for (CompteBancaire c : listeComptes) {
                System.out.println("Compte No " + c.getId() + " de " + c.getNomProprietaire() + " solde : " + c.getSolde());
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listeComptes);
            
            List<Client> listeClients = gestionnaireDeCompte.getAllClient();
            for (Client cl : listeClients) {
                System.out.println("Client No " + cl.getId() + " Nom :" + cl.getNom() + " prenom : " 
                        + cl.getPrenom() + "Adresse :"  + cl.getAdresse());
            }  
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesClients", listeClients);
            
            // The only forward of this handler. Callers that changed data beforehand rely on it to
            // produce the response.
            RequestDispatcher dp = request.getRequestDispatcher("mainpage.jsp");
            dp.forward(request, response);
     }
    private void listerlescomptes(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
        // getSession(true) creates a session if there is none, but the handler still needs a
        // Client under "user". The profile check in processRequest means a logged-in session is
        // expected here.
        request.getSession(true); 
        Client clt = (Client)request.getSession().getAttribute("user");
        int idclt= clt.getId();
        // Accounts are read from a fresh lookup of the client by id, not from the Client object
        // cached in the session.
        Collection<CompteBancaire> listComptes = gestionnaireDeCompte.trouverClient(idclt).getComptes();
            // afficher la liste de comptes
            for (CompteBancaire cp1 : listComptes) {
                 System.out.println("Compte N " + cp1.getId() +
                      " Nature : " + cp1.getNatureCompte()) ;
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listComptes);
            RequestDispatcher dp = request.getRequestDispatcher("mainpage.jsp");
            dp.forward(request, response);
    }
    
    
   
        // Lists the session user's current accounts through a bean query filtered by client id,
        // and forwards to reducedpage.jsp instead of mainpage.jsp.
        private void listerCCClient(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
       request.getSession(true); 
        Client clt = (Client)request.getSession().getAttribute("user");
        int idclt = clt.getId();
        List<CompteBancaire> listeComptes = gestionnaireDeCompte.getAllComptesCourantClient(idclt);
             for (CompteBancaire c : listeComptes) {
                System.out.println("Compte No " + c.getId() + " de " + c.getNomProprietaire() + " solde : " + c.getSolde());
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listeComptes);
                    RequestDispatcher dp = request.getRequestDispatcher("reducedpage.jsp");
            dp.forward(request, response);
     }
   
         // Lists the session user's savings accounts by filtering the client's account collection
         // in memory rather than through a bean query.
         private void listerEPClient(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
       request.getSession(true); 
        Client clt = (Client)request.getSession().getAttribute("user");
        int idclt= clt.getId();
        Collection<CompteBancaire> listeComptes = gestionnaireDeCompte.trouverClient(idclt).getComptes();
        Collection<CompteBancaire> listeCEP = new ArrayList<CompteBancaire>(); 
            // afficher la liste de comptes
            for (CompteBancaire c : listeComptes) {
                 // Matches the exact, case-sensitive nature string. For example, of two accounts
                 // with natures "Compte Epargne" and "Compte Courant", only the first is kept,
                 // while every account is still printed below.
                 if (c.getNatureCompte().equals("Compte Epargne")) {
                     System.out.println(listeCEP);
                     listeCEP.add(c);
                 }
                System.out.println("Compte No " + c.getId() + " de " + c.getNomProprietaire() + " solde : " + c.getSolde());
            }
            //Preparer la liste et la redirection vers la jsp
            request.setAttribute("listeDesComptes", listeCEP);
            RequestDispatcher dp = request.getRequestDispatcher("reducedpage.jsp");
            dp.forward(request, response);
    }
    
       // Client transfer: both account ids must belong to the session user before the bean is
       // asked to move money.
       private void TransfertArgent(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
              request.getSession(true); 
        Client clt = (Client)request.getSession().getAttribute("user");
        int idclt= clt.getId();
        // Each flag records whether one of the two requested ids appears among the user's
        // accounts.
        boolean test1 = false, test2 = false;
        int idcpt1 = Integer.parseInt(request.getParameter("cpt1"));
        int idcpt2 = Integer.parseInt(request.getParameter("cpt2"));
        int mont = Integer.parseInt(request.getParameter("montantrans"));
        Collection<CompteBancaire> liste = gestionnaireDeCompte.trouverClient(idclt).getComptes();
        // Example: a user owning accounts 10 and 11 who sends cpt1=10 and cpt2=12 ends with test1
        // true and test2 false. The bean is not called, and the request goes to
        // transfertdiffcompte.jsp. When cpt1 equals cpt2 and the user owns that account, both
        // flags come from that one account, and the bean's result decides.
        for (CompteBancaire c : liste){
                   if (c.getId()== idcpt1) {
                     test1 = true;
                     }
                    if (c.getId()== idcpt2) {
                        test2 = true;
                     }
            }
        // & on two booleans gives the same result as && here, because both operands are plain
        // variables with no side effects.
        if (test1 & test2) {
            int res= gestionnaireDeCompte.transfertArgent(idcpt1, idcpt2, mont);
            if (res >0 ) {
                // On success, the client sees only their own accounts, unlike the admin path,
                // which lists every account.
                listerlescomptes(request, response);
            } else if (res < 0) {
                RequestDispatcher dp = request.getRequestDispatcher("transfertdiffcompte.jsp");
                 dp.forward(request, response) ;   
             } else if (res == 0) {
               RequestDispatcher dp = request.getRequestDispatcher("transfertimpossible.jsp");
                 dp.forward(request, response) ; 
             }
        } else {
                   // A failed ownership check forwards to the same page as a negative result from
                   // the bean.
                   RequestDispatcher dp = request.getRequestDispatcher("transfertdiffcompte.jsp");
                 dp.forward(request, response) ; 
                         }
        
       }
   private void listerClientJsp(HttpServletRequest request, HttpServletResponse response) 
                throws ServletException, IOException {
       request.getSession(true); 
        Client clt = (Client)request.getSession().getAttribute("user");
        int idclt = clt.getId();
        // The client is reloaded by id and exposed as the "Client" attribute for reducedpage.jsp,
        // rather than the object cached in the session.
        Client cl = gestionnaireDeCompte.trouverClient(idclt);
            //Preparer le client et la redirection vers la jsp
            request.setAttribute("Client", cl);
            RequestDispatcher dp = request.getRequestDispatcher("reducedpage.jsp");
            dp.forward(request, response);
     }
   
}
