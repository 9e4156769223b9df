<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Modifier un client</title>
    </head>
    <body>
        <h1>Modifier un client</h1>
        <form action="ServletCompteBancaire" method="post">
            <input type="hidden" name="action" value="ModifierClient"/>
            N° du client : <input type="number" name="num" value="${param.num}"/><br/>
            Nom : <input type="text" name="nom"/><br/>
            Prénom : <input type="text" name="prenom"/><br/>
            Téléphone : <input type="text" name="numtel"/><br/>
            Adresse : <input type="text" name="adresse"/><br/>
            <input type="submit" value="Modifier"/>
        </form>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
