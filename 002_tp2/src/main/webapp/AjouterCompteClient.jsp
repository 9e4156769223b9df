<%@page contentType="text/html" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>Ajouter un compte à un client</title>
    </head>
    <body>
        <h1>Ajouter un compte à un client</h1>
        <form action="ServletCompteBancaire" method="post">
            <input type="hidden" name="action" value="${param.action == 'creerUnCompte' ? 'creerCompte' : 'AjouterLeCompteClient'}"/>
            N° du client : <input type="number" name="num" value="${param.num}"/><br/>
            Nature : <select name="NatureCompte"><option value="CC">Compte Courant</option><option value="CEP">Compte Epargne</option></select><br/>
            Montant : <input type="number" name="montant" value="0"/><br/>
            Taux (compte épargne) : <input type="number" name="taux" value="0"/><br/>
            Chéquier (compte courant) : <select name="Chequier"><option>OUI</option><option>NON</option></select><br/>
            <input type="submit" value="Ajouter"/>
        </form>
        <p><a href="mainpage.jsp">Retour au menu</a></p>
    </body>
</html>
