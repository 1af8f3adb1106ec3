/*
 * Connects the MIDlet lifecycle to one ArcadeFishing screen. startApp builds and wires it once and
 * shows it on each call, and every command except Exit goes to togglePause.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * The start: creates the game, shows it and starts its loop. Pause toggles play; Exit and
 * pauseApp save the game.
 */
public class ArcadeFishingMIDlet extends MIDlet implements CommandListener {
    private final Command pauseCommand = new Command("Pause", Command.SCREEN, 1);
    private final Command exitCommand = new Command("Exit", Command.EXIT, 2);
    private ArcadeFishing game;

    protected void startApp() {
        // The null check stops a resume after pauseApp from building a second game or calling
        // start again.
        if (this.game == null) {
            this.game = new ArcadeFishing();
            this.game.addCommand(this.pauseCommand);
            this.game.addCommand(this.exitCommand);
            this.game.setCommandListener(this);
            this.game.start();
        }
        Display.getDisplay(this).setCurrent(this.game);
    }

    protected void pauseApp() {
        this.game.pause();
    }

    protected void destroyApp(boolean unconditional) {
        // stop runs before save, so what is saved is the stopped game.
        this.game.stop();
        this.game.save();
    }

    public void commandAction(Command c, Displayable d) {
        if (c == this.exitCommand) {
            // destroyApp is called directly so that Exit stops and saves before notifyDestroyed
            // ends the MIDlet.
            this.destroyApp(true);
            this.notifyDestroyed();
        } else {
            this.game.togglePause();
        }
    }
}
