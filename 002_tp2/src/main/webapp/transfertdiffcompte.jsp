<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Virement refusé</title>
    </head>
    <body>
        <h1>Virement refusé</h1>
        <p>Les deux comptes doivent être au même client, et à vous.</p>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
