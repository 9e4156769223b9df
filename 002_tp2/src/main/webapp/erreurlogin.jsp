<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Erreur de connexion</title>
    </head>
    <body>
        <h1>Erreur de connexion</h1>
        <p>${sessionScope.messageLogin}</p>
        <a href="mainpage.jsp">Retour à la connexion</a>
    </body>
</html>
