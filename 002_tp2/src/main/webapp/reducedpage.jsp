<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Mon espace client</title>
    </head>
    <body>
        <h1>Mon espace client</h1>
        <p>Connecté : ${user.prenom} ${user.nom}</p>
        <ul>
            <li><a href="ReducedServlet?action=lister">Mes comptes</a></li>
            <li><a href="ReducedServlet?action=listerCC">Mes comptes courants</a></li>
            <li><a href="ReducedServlet?action=listerEP">Mes comptes épargne</a></li>
            <li><a href="ReducedServlet?action=listerClients">Mes informations</a></li>
            <li><a href="ReducedServlet?action=transfert">Faire un virement</a></li>
            <li><a href="ReducedServlet?action=detailsComptes&num=${user.id}">Détails de mes comptes</a></li>
        </ul>
        <c:if test="${!empty Client}">
            <h2>Mes informations</h2>
            <p>N° ${Client.id} : ${Client.prenom} ${Client.nom}, téléphone ${Client.num_tel}, adresse ${Client.adresse}</p>
        </c:if>
        <c:if test="${!empty listeDesComptes}">
            <h2>Comptes</h2>
            <table border="1">
                <tr><th>N°</th><th>Nature</th><th>Solde</th><th></th></tr>
                <c:forEach var="c" items="${listeDesComptes}">
                    <tr>
                        <td>${c.id}</td><td>${c.natureCompte}</td><td>${c.solde}</td>
                        <td><a href="ReducedServlet?action=details&num=${c.id}">Historique</a></td>
                    </tr>
                </c:forEach>
            </table>
        </c:if>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
