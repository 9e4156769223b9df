<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Virement impossible</title>
    </head>
    <body>
        <h1>Virement impossible</h1>
        <p>Le solde du compte à débiter est insuffisant.</p>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
