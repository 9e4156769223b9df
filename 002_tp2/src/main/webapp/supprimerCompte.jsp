<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Supprimer un compte</title>
    </head>
    <body>
        <h1>Supprimer un compte</h1>
        <form action="ServletCompteBancaire" method="post">
            <input type="hidden" name="action" value="supprCompte"/>
            N° du compte : <input type="number" name="num"/><br/>
            <input type="submit" value="Supprimer"/>
        </form>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
