package com.welralin.anyware.console.ui.lang;

import com.welralin.anyware.common.ui.af.facet.CmdResources;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.util.ListResourceBundle;

/** AMC Resource bundle - French version */
public class AmcResources_fr extends ListResourceBundle
{
    /**
     * Rows follow the same key/value layout and null rules as the base table. A key spelled
     * differently from its base counterpart would not override it; it would be added as an extra
     * key, and the English value would still be returned for the base key. Mnemonics change where
     * the French word starts with another letter; for example, "Quitter" uses KeyEvent.VK_Q, and
     * "Fichier" keeps KeyEvent.VK_F. The err.noServer pair joins like the base pair: around a
     * count of 2 it reads "Réessayer? (2 de 3)".
     */
    private static final Object[][] contents =
    {
        { "launcherStart.title",
            "D\u00e9marrage de Welralin Storage Manager Pro ..." },
        { "loginDialog.title", "Welralin Storage Manager Pro Login" },


// File menu
        { "cmdFileMenu", new CmdResources(null,
                "Fichier", KeyEvent.VK_F, null) },
        { "cmdOpenView", new CmdResources("Open",
                "Ouvrir une vue", KeyEvent.VK_O,
                "Ouvre une vue") },
        { "cmdCloseView", new CmdResources("Close",
                "Fermer", KeyEvent.VK_F,
                "Ferme la vue") },
        { "cmdExit", new CmdResources("Exit",
                "Quitter", KeyEvent.VK_Q,
                "Quitte Storage Manager Pro") },
        { "cmdRemoveSystem", new CmdResources("RemoveSystem",
                "Supprimer un syst\u00e8me", KeyEvent.VK_S,
                "Supprime un syst\u00e8me non disponible") },

// Edit menu
        { "cmdEditMenu", new CmdResources(null,
                "Edition", KeyEvent.VK_E, null) },
        { "cmdCutToClipboard", new CmdResources("Cut",
                "Couper", 117,
                "Envoie la s\u00e9lection dans le Presse-papiers") },
        { "cmdCopyToClipboard", new CmdResources("Copy",
                "Copier", KeyEvent.VK_C,
                "Copie la s\u00e9lection dans le Presse-papiers") },
        { "cmdPasteFromClipboard", new CmdResources("Paste",
                "Coller", 108,
                "Colle la s\u00e9lection \u00e0 partir du Presse-papiers") },
        { "cmdDelete", new CmdResources("Delete",
                "Supprimer", 109,
                "Supprime un ou plusieurs \u00e9l\u00e9ments") },
        { "cmdProperties", new CmdResources("Properties",
                "Propri\u00e9t\u00e9s...", KeyEvent.VK_P,
                "Affiche les propri\u00e9t\u00e9s") },

// View menu
        { "cmdViewMenu", new CmdResources("View",
                "Affichage", 102,
                null) },
        { "cmdRefresh", new CmdResources(null,
                "Actualiser", KeyEvent.VK_R,
                "Actualise l'affichage du bureau") },
        { "cmdOpenTestShell", new CmdResources(null,
                "Ouvrir la fen\u00eatre de test", 116,
                "Ouvre la fen\u00eatre de test pour le d\u00e9bogage") },
        { "cmdEnableTracing", new CmdResources(null,
                "Activer le suivi", 100,
                "Active le suivi du d\u00e9bogage") },

// Window menu
        { "cmdWindowMenu", new CmdResources(null,
                "Fen\u00eatre", KeyEvent.VK_F,
                null) },
        { "cmdCascadeWindow", new CmdResources(null,
                "Cascade", 99,
                "Affiche les vues en cascade") },
        { "cmdTileHorizontally", new CmdResources(null,
                "Mosa\u00efque horizontale", 104,
                "Affiche les vues en mosa\u00efque horizontale") },
        { "cmdTileVertically", new CmdResources(null,
                "Mosa\u00efque verticale", 118,
                "Affiche les vues en mosa\u00efque verticale") },

// Help menu
        { "cmdHelpMenu", new CmdResources(null,
                "Aide", KeyEvent.VK_A, null) },
        { "cmdHelp", new CmdResources("Help",
                "Rubriques", KeyEvent.VK_R, null) },
        { "cmdHelpCreateArray", new CmdResources(null,
                "Cr\u00e9er des piles", KeyEvent.VK_C, null) },
        { "cmdHelpManageSpares", new CmdResources(null,
                "G\u00e9rer des piles", KeyEvent.VK_G, null) },
        { "cmdHelpManageEnclosure", new CmdResources(null,
                "G\u00e9rer des bo\u00eetiers", 98, null) },
        { "cmdIconLegend", new CmdResources(null,
                "L\u00e9gendes des ic\u00f4nes", KeyEvent.VK_I, null) },
        { "cmdAboutBox",
                new CmdResources("AboutBox",
                "A propos du tableau de bord de Storage Manager Pro",
                    KeyEvent.VK_A, null) },

// Properties
        { "desktopTitle",
            "Tableau de bord Welralin Storage Manager Pro" },
        { "dashboard.title",
                "Tableau de bord Welralin Storage Manager Pro" },
        { "desktopSize", new Dimension(512,384) },
        { "dashboardSize", new Dimension(200,100) },
        { "sysScrollPaneSize", new Dimension(200,100) },

// Errors
        { "err.dirServerInaccessible", "Impossible d'ouvrir le tableau de "
            + "bord syst\u00e8me car le serveur d'annuaire\n"
            + "n'est pas disponible. Contactez un administrateur syst\u00e8me." },
        { "err.connectionFailure", "Erreur de connection lors de l'ouverture du "
            + "Navigateur syst\u00e8me.\n"
            + "Le serveur d'annuaire n'est peut-\u00eatre pas disponible.\n"
            + "Contactez un administrateur syst\u00e8me." },
        { "err.coordinatorRuntime", "Erreur lors de l'ouverture du tableau "
            + "de bord syst\u00e8me.\n"
            + "Le serveur d'annuaire n'est peut-\u00eatre pas disponible.\n"
            + "Contactez un administrateur syst\u00e8me." },
        { "err.intError", "Une erreur interne s'est produite lors de l'ouverture "
            + "du tableau de bord syst\u00e8me.\n" },
        { "err.intErrorTitle", "Erreur interne" },

        { "err.noServer", "Echec de connection au serveur local.\n"
            + "R\u00e9essayer? (" },
        { "err.noServerOf", " de 3)" },
        { "err.noServerFinal", "Connection impossible au serveur local. "
            + "V\u00e9rifiez si le serveur Storage Manager Pro\n"
            + "fonctionne sur ce syst\u00e8me et r\u00e9essayez." },
        { "err.noServer.title", "Connection impossible au serveur" },
    };

    /**
     * ListResourceBundle calls this when the French bundle is first queried and copies the rows
     * into the bundle's own map. Later getObject and getString calls read that map, so changes
     * made to the array after loading are not seen by lookups.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, the same array for every instance of the French
        // bundle.
        return contents;
    }
}
