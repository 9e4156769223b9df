/*
 * Routes a logged-in customer's banking actions. processRequest reads the "action" parameter and,
 * once the session holds a "user" Client, calls one private handler; without that attribute it
 * forwards to mainpage.jsp. Each handler takes the session Client's id, looks up accounts,
 * operations or the client record through the injected GestionnaireDeCompte bean, logs them to
 * standard output, stores them as a request attribute and forwards to a JSP. Handlers that receive
 * an account or client number from the request first compare its owner with the session user and
 * send a 404 or a refusal page when they differ.
 */
package tp2;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet(name = "ReducedServlet", urlPatterns = {"/ReducedServlet"})

public class ReducedServlet extends HttpServlet {
    // Container-injected account manager; every handler below reads and transfers through this
    // bean.
    @EJB
    private GestionnaireDeCompte gestionnaireDeCompte;
    @EJB
    private GestionClients gestionClient;
    /** 
    * Processes requests for both HTTP <code>GET</code> and <code>POST</code>
    * methods.
    * 
    * @param request servlet request
    * @param response servlet response
    * @throws ServletException if a servlet-specific error occurs
    * @throws IOException if an I/O error occurs
    */
protected void processRequest(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        // The action is only compared after the session check, so an anonymous request never
        // reaches these comparisons; an action matching no branch forwards nowhere and writes
        // nothing to the response.
        String action=request.getParameter("action");
    // This check comes first so every handler can cast the "user" attribute to Client and read its
    // id without a null test.
    if(request.getSession().getAttribute("user")==null){
            request.getRequestDispatcher("mainpage.jsp").forward(request, response);
        }
        else if(action.equals("lister")){
            listerlescomptes(request, response); 
        }
         else if(action.equals("listerCC")){
            listerCCClient(request, response);  
        }
         else if (action.equals("listerEP")) {
            listerEPClient(request, response);  
        }
         else if(action.equals("listerClients")){
             listerClientJsp(request, response);
         }
         else if(action.equals("transfert")){
            forwarderVersLaJspTrans(request, response);
        }
        else if(action.equals("FaireTransfert")){
            TransfertArgent(request, response);
        }
        else if(action.equals("details")){
            DetailsDuCompte(request, response);
        }
        
        else if(action.equals("detailsComptes")){
            DetailsDuClient(request, response);
        }
    }
        
        // Lists every account of the session client; TransfertArgent also calls it after a
        // successful transfer so the user sees the resulting list.
        private void listerlescomptes(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException{
         
         // processRequest already found "user" in the session, so this returns the existing
         // session rather than creating one.
         request.getSession(true);
         Client clt=(Client)request.getSession().getAttribute("user");
         int idclt=clt.getId();
        // Accounts come from the client found by id through the bean, not from the Client object
        // stored in the session.
        Collection<CompteBancaire> listComptes=gestionnaireDeCompte.trouverClient(idclt).getComptes();
        for(CompteBancaire cp1: listComptes){
            System.out.println("Compte No "+cp1.getId()+" Nature : "+cp1.getNatureCompte());
        }
        // The same attribute name is set by listerCCClient and listerEPClient, so reducedpage.jsp
        // receives any of the three lists under "listeDesComptes".
        request.setAttribute("listeDesComptes", listComptes);
        RequestDispatcher dp=request.getRequestDispatcher("reducedpage.jsp");
        dp.forward(request, response);
    
   
     }  
        
    private void listerCCClient(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException{
         
         request.getSession(true);
         Client clt=(Client)request.getSession().getAttribute("user");
         int idclt=clt.getId();
        // Only the current accounts of this client are fetched, through a dedicated bean query.
        List<CompteBancaire> listeComptes =gestionnaireDeCompte.getAllComptesCourantClient(idclt);
        for(CompteBancaire c : listeComptes){
            System.out.println("Compte No "+c.getId()+" de "+c.getNomProprietaire()+" solde : "+c.getSolde());
        }
         request.setAttribute("listeDesComptes", listeComptes);
        RequestDispatcher dp=request.getRequestDispatcher("reducedpage.jsp");
        dp.forward(request, response);
     }  
    
    
    private void listerEPClient(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException{
         
         request.getSession(true);
         Client clt=(Client)request.getSession().getAttribute("user");
         int idclt=clt.getId();
        // Same flow as listerCCClient, but the bean query returns the client's savings accounts.
        List<CompteBancaire> listeComptes =gestionnaireDeCompte.getAllComptesEpargneClient(idclt);
        for(CompteBancaire c : listeComptes){
            System.out.println("Compte No "+c.getId()+" de "+c.getNomProprietaire()+" solde : "+c.getSolde());
        }
         request.setAttribute("listeDesComptes", listeComptes);
        RequestDispatcher dp=request.getRequestDispatcher("reducedpage.jsp");
        dp.forward(request, response);
     }
    
    // Only shows the transfer form; no data is loaded or checked here.
    private void forwarderVersLaJspTrans(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException{
         
        RequestDispatcher dp=request.getRequestDispatcher("transfertComptes.jsp");
        dp.forward(request, response);
   
     }
    
    private void  TransfertArgent(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // Integer.parseInt throws NumberFormatException when cpt1, cpt2 or montantrans is missing
        // or not numeric, and that exception reaches the container.
        int idcpt1=Integer.parseInt(request.getParameter("cpt1"));
        int idcpt2=Integer.parseInt(request.getParameter("cpt2"));
        int mont=Integer.parseInt(request.getParameter("montantrans"));
        Client clt=(Client)request.getSession().getAttribute("user");
        // Ownership is checked on the cpt2 account only; a null result means no such account
        // exists.
        CompteBancaire cpt=gestionnaireDeCompte.trouverCompte(idcpt2);
        // transfertArgent refuse déjà deux comptes de clients différents : le compte débité doit être au client connecté
        int res=(cpt==null || cpt.getClient().getId()!=clt.getId()) ? -1 : gestionnaireDeCompte.transfertArgent(idcpt1, idcpt2, mont);
        // Result rule: positive means success, negative means different owners (or the ownership
        // check above failed), zero means the bean refused the transfer. Example: session user id
        // 5 and cpt2 owned by client 7 gives res = -1 without calling transfertArgent, so
        // transfertdiffcompte.jsp is shown.
        if(res>0){
            listerlescomptes(request, response);
        }
        else if (res<0){
            RequestDispatcher dp=request.getRequestDispatcher("transfertdiffcompte.jsp");
            dp.forward(request, response);
        }
        else if (res==0){
            RequestDispatcher dp=request.getRequestDispatcher("transfertimpossible.jsp");
            dp.forward(request, response);
        }
    }
    
    // Shows the operation history of account "num", but only when that account belongs to the
    // session user.
    private void DetailsDuCompte(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        int idcpt=Integer.parseInt(request.getParameter("num"));
        Client clt=(Client)request.getSession().getAttribute("user");
        CompteBancaire cpt=gestionnaireDeCompte.trouverCompte(idcpt);
        // A missing account and someone else's account both get the same 404, so the response does
        // not reveal which case applied.
        if(cpt==null || cpt.getClient().getId()!=clt.getId()){
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            // Returning is required: sendError commits the response, and forwarding afterwards
            // would throw IllegalStateException.
            return;
        }
        // Operations are read from the account entity returned by trouverCompte.
        Collection<OperationBancaire> listeop =cpt.getOperations();
        for(OperationBancaire op1: listeop){
            System.out.println("Compte No "+op1.getId()
                    +" Date "+op1.getDateOperation()
                    +" Description : "+op1.getDescription()
                    +"  Montant : "+op1.getMontant());
       }
        request.setAttribute("listeDesOperations", listeop);
        RequestDispatcher dp=request.getRequestDispatcher("historiqueCompte.jsp");
        dp.forward(request, response); 
     }
    
    
    /** 
     * Handles the HTTP <code>GET</code> method.
     * 
     * @param request servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException if an I/O error occurs
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // GET and POST share a single path through processRequest.
        processRequest(request, response);
    } 

    /** 
     * Handles the HTTP <code>POST</code> method.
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
    
     // Loads the session client's own record and exposes it as "Client" on reducedpage.jsp, the
     // same page that shows the account lists.
     private void listerClientJsp(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException{
         
         request.getSession(true);
         Client clt=(Client)request.getSession().getAttribute("user");
         int idclt=clt.getId();
        Client cl=gestionnaireDeCompte.trouverClient(idclt);
            System.out.println("Client No "+cl.getId()
                    +" Nom :"+cl.getNom()
                    +" prenom : "+cl.getPrenom()
                    +"Adresse :"+cl.getAdresse());
         request.setAttribute("Client", cl);
        RequestDispatcher dp=request.getRequestDispatcher("reducedpage.jsp");
        dp.forward(request, response);
    
   
     } 
    
    // Lists the accounts of client "num", allowed only when num equals the session user's id; for
    // example num=3 with a logged-in user id 4 gets a 404.
    private void DetailsDuClient(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        int idclt=Integer.parseInt(request.getParameter("num"));
        Client clt=(Client)request.getSession().getAttribute("user");
        // The comparison uses the parsed id, so a non-numeric "num" fails in parseInt before this
        // check.
        if(idclt!=clt.getId()){
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        Collection<CompteBancaire> listComptes=gestionnaireDeCompte.trouverClient(idclt).getComptes();
        for(CompteBancaire cp1: listComptes){
            System.out.println("Compte No "+cp1.getId()
                    +" Nature : "+cp1.getNatureCompte());
        }
     
        // The attribute name here is singular, "listeDesCompte", unlike the "listeDesComptes" set
        // by the other list handlers.
        request.setAttribute("listeDesCompte", listComptes);
        RequestDispatcher dp=request.getRequestDispatcher("CompteDuClient.jsp");
        dp.forward(request, response); 
     }
}
