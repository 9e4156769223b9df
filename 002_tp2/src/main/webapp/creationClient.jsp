<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Créer un client</title>
    </head>
    <body>
        <h1>Créer un client</h1>
        <form action="ServletCompteBancaire" method="post">
            <input type="hidden" name="action" value="creerClient"/>
            Nom : <input type="text" name="nom"/><br/>
            Prénom : <input type="text" name="prenom"/><br/>
            Téléphone : <input type="text" name="numtel"/><br/>
            Adresse : <input type="text" name="adresse"/><br/>
            Mot de passe : <input type="password" name="pswd"/><br/>
            Fonction : <select name="fonction"><option value="client">client</option><option value="admin">admin</option></select><br/>
            Premier compte : <select name="NatureCompte"><option value="CC">Compte Courant</option><option value="CEP">Compte Epargne</option></select><br/>
            Montant : <input type="number" name="montant" value="0"/><br/>
            Taux (compte épargne) : <input type="number" name="taux" value="0"/><br/>
            Chéquier (compte courant) : <select name="Chequier"><option>OUI</option><option>NON</option></select><br/>
            <input type="submit" value="Créer"/>
        </form>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
