<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Comptes du client</title>
    </head>
    <body>
        <h1>Comptes du client</h1>
        <table border="1">
            <tr><th>N°</th><th>Propriétaire</th><th>Nature</th><th>Solde</th><th></th></tr>
            <c:forEach var="c" items="${listeDesCompte}">
                <tr>
                    <td>${c.id}</td><td>${c.nomProprietaire}</td><td>${c.natureCompte}</td><td>${c.solde}</td>
                    <td><a href="${pageContext.request.contextPath}${requestScope['javax.servlet.forward.servlet_path']}?action=details&num=${c.id}">Historique</a></td>
                </tr>
            </c:forEach>
        </table>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
