<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<%@taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Historique du compte</title>
    </head>
    <body>
        <h1>Historique du compte</h1>
        <table border="1">
            <tr><th>Date</th><th>Description</th><th>Montant</th></tr>
            <c:forEach var="op" items="${listeDesOperations}">
                <tr><td><fmt:formatDate value="${op.dateOperation}" pattern="dd/MM/yyyy HH:mm:ss"/></td><td>${op.description}</td><td>${op.montant}</td></tr>
            </c:forEach>
        </table>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
