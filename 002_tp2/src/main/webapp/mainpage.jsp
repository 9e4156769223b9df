<%@page contentType="text/html" pageEncoding="UTF-8"%>
<%@taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
    <head>
        <meta charset="UTF-8">
        <title>TP2 Banque</title>
    </head>
    <body>
        <h1>TP2 Banque</h1>
        <c:choose>
            <c:when test="${empty sessionScope.user}">
                <h2>Connexion</h2>
                <form action="ServletClient" method="post">
                    <input type="hidden" name="action" value="connexion"/>
                    Login : <input type="text" name="login"/><br/>
                    Mot de passe : <input type="password" name="pswd"/><br/>
                    <input type="submit" value="Se connecter"/>
                </form>
            </c:when>
            <c:otherwise>
                <p>Connecté : ${user.prenom} ${user.nom} (${profil})</p>
                <c:choose>
                    <c:when test="${profil == 'admin'}">
                        <ul>
                            <li><a href="ServletCompteBancaire?action=listertout">Tous les comptes et tous les clients</a></li>
                            <li><a href="ServletCompteBancaire?action=creerUnClient">Créer un client</a></li>
                            <li><a href="ServletCompteBancaire?action=AjoutCompteClient">Ajouter un compte à un client</a></li>
                            <li><a href="ServletCompteBancaire?action=lister">Lister les comptes</a></li>
                            <li><a href="ServletCompteBancaire?action=listerCC">Lister les comptes courants</a></li>
                            <li><a href="ServletCompteBancaire?action=listerEP">Lister les comptes épargne</a></li>
                            <li><a href="ServletCompteBancaire?action=listerClients">Lister les clients</a></li>
                            <li><a href="ServletCompteBancaire?action=ModifierUnClient">Modifier un client</a></li>
                            <li><a href="ServletCompteBancaire?action=transfert">Faire un virement</a></li>
                            <li><a href="ServletCompteBancaire?action=supprimerUnCompte">Supprimer un compte</a></li>
                            <li><a href="ServletCompteBancaire?action=SupprimerClient">Supprimer un client</a></li>
                        </ul>
                    </c:when>
                    <c:otherwise>
                        <ul>
                            <li><a href="ServletCompteBancaire?action=listertout">Mes comptes</a></li>
                            <li><a href="ServletCompteBancaire?action=listerClient">Mes informations</a></li>
                            <li><a href="ServletCompteBancaire?action=transfert">Faire un virement</a></li>
                            <li><a href="ReducedServlet?action=lister">Pages réduites</a></li>
                        </ul>
                    </c:otherwise>
                </c:choose>
                <c:if test="${!empty listeDesComptes}">
                    <h2>Comptes</h2>
                    <table border="1">
                        <tr><th>N°</th><th>Propriétaire</th><th>Nature</th><th>Solde</th><th></th></tr>
                        <c:forEach var="c" items="${listeDesComptes}">
                            <tr>
                                <td>${c.id}</td><td>${c.nomProprietaire}</td><td>${c.natureCompte}</td><td>${c.solde}</td>
                                <td><a href="ServletCompteBancaire?action=details&num=${c.id}">Historique</a></td>
                            </tr>
                        </c:forEach>
                    </table>
                </c:if>
                <c:if test="${!empty listeDesClients}">
                    <h2>Clients</h2>
                    <table border="1">
                        <tr><th>N°</th><th>Nom</th><th>Prénom</th><th>Téléphone</th><th>Adresse</th><th>Fonction</th><th></th></tr>
                        <c:forEach var="cl" items="${listeDesClients}">
                            <tr>
                                <td>${cl.id}</td><td>${cl.nom}</td><td>${cl.prenom}</td><td>${cl.num_tel}</td><td>${cl.adresse}</td><td>${cl.fonction}</td>
                                <td><a href="ServletCompteBancaire?action=detailsComptes&num=${cl.id}">Comptes</a>
                                    <a href="ServletCompteBancaire?action=creerUnCompte&num=${cl.id}">Ajouter un compte</a>
                                    <a href="ServletCompteBancaire?action=ModifierUnClient&num=${cl.id}">Modifier</a></td>
                            </tr>
                        </c:forEach>
                    </table>
                </c:if>
            </c:otherwise>
        </c:choose>
    </body>
</html>
