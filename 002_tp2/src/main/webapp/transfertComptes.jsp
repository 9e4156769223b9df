<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Faire un virement</title>
    </head>
    <body>
        <h1>Faire un virement</h1>
        <form action="${pageContext.request.contextPath}${requestScope['javax.servlet.forward.servlet_path']}" method="post">
            <input type="hidden" name="action" value="FaireTransfert"/>
            Compte à débiter : <input type="number" name="cpt2"/><br/>
            Compte à créditer : <input type="number" name="cpt1"/><br/>
            Montant : <input type="number" name="montantrans"/><br/>
            <input type="submit" value="Virer"/>
        </form>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
