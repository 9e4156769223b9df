package tp2;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* Cette servlet prend en charge la connexion de l'utilisateur
**/
@WebServlet(name = "ServletClient", urlPatterns = {"/ServletClient"})
public class ServletClient extends HttpServlet {
    @EJB
    private GestionnaireDeCompte gestionnaireDeCompte;
    @EJB
    private GestionClients gestionClients;

    /**
     * Processes requests for both HTTP <code>GET</code> and <code>POST</code> methods.
     *
     * @param request  servlet request
     * @param response servlet response
     * @throws ServletException if a servlet-specific error occurs
     * @throws IOException      if an I/O error occurs
     */
    protected void processRequest(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        String action = request.getParameter("action");
        // mainpage.jsp is the default, so a missing or unrecognised action just shows the main
        // page.
        String forwardTo = "mainpage.jsp";
        String message = "";
        if (action != null) {
            if (action.equals("connexion")) {
                System.out.println("==> connexion");
                String login = request.getParameter("login");
                String password = request.getParameter("pswd");
                System.out.print("login : "+login);
                // Empty login or password is rejected before seConnecter is called, with a message
                // stored in the session.
                if (!(login.equals("")) && !(password.equals(""))) {
                    try {
                        // The session is created first so that the success branch and the catch
                        // block write to the same session.
                        request.getSession(true);
                        Client c = gestionClients.seConnecter(login, password);
                        // When seConnecter returns null, nothing is stored and the forward stays
                        // mainpage.jsp, with no error message. Only an exception leads to
                        // erreurlogin.jsp.
                        if (!(c == null)) {
                            // "user" is the attribute ReducedServlet checks before handling any
                            // action.
                            request.getSession().setAttribute("user", c);
                            request.getSession().setAttribute("profil", c.getFonction());
                            forwardTo = "mainpage.jsp";
                            // "messageLogin" holds "OK" on success and the error text on failure,
                            // so a page can tell the two apart from the session.
                            request.getSession().setAttribute("messageLogin", "OK");
                        }

                    }catch (Exception e) {
                        forwardTo = "erreurlogin.jsp";
                        message = "Combinaison login, mot de passe incorrecte!<br/>Veuillez recommencer!";
                        request.getSession().setAttribute("messageLogin", message);
                    }                    
                }
                else{
                    forwardTo = "erreurlogin.jsp";
                    message = "Tous les champs sont obligatoires!<br/>Veuillez recommencer!";
                    request.getSession().setAttribute("messageLogin", message);
                }  
            } 
        }
        
        RequestDispatcher dp=request.getRequestDispatcher(forwardTo);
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

}
