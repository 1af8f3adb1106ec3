/*
 * Serves one mixer built as a dynamic proxy. The mixer reports the fixed info, claims support only
 * for clip lines, and answers every getLine with a fresh clip proxy. Each clip keeps its own open
 * flag and its own listener list. Calls the handlers do not name fall through to a zero-value
 * default. Tests read the shared static counter before and after acting.
 */
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Vector;

import javax.sound.sampled.Clip;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Test stand-in for an audio device, which the test machines lack: a Java Sound mixer (registered in
 * META-INF/services) whose clips count each sound that starts on an open clip and end it at once.
 */
public class FakeAudioDevice extends MixerProvider {
    /**
     * Static, so it spans every clip and mixer. It is never reset here, so tests compare it with a
     * value read before they act.
     */
    static int soundsPlayed;
    /**
     * The empty body makes an anonymous subclass, which is needed because the Mixer.Info
     * constructor is protected.
     */
    private static final Mixer.Info INFO = new Mixer.Info("fake", "tests", "no audio device", "1") {
    };

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        // The info argument is ignored. Each call builds a new proxy, but every one of them
        // reports the same INFO.
        return (Mixer) proxy(Mixer.class, new InvocationHandler() {
            public Object invoke(Object mixer, Method m, Object[] args) {
                if (m.getName().equals("getMixerInfo")) {
                    return INFO;
                }
                if (m.getName().equals("isLineSupported")) {
                    // args[0] is the requested Line.Info. Only a line class of exactly Clip
                    // matches, so a request for a plain line gets false.
                    return ((Line.Info) args[0]).getLineClass() == Clip.class;
                }
                return m.getName().equals("getLine") ? newClip() : zero(m);
            }
        });
    }

    private static Clip newClip() {
        // A one-element array, so the anonymous handler can change the flag. It starts false, so a
        // start before open counts nothing.
        final boolean[] open = new boolean[1];
        final Vector listeners = new Vector();
        return (Clip) proxy(Clip.class, new InvocationHandler() {
            public Object invoke(Object clip, Method m, Object[] args) {
                String name = m.getName();
                if (name.equals("open") || name.equals("close")) {
                    // close clears the flag, so the clip must be opened again before its next
                    // start counts.
                    open[0] = name.equals("open");
                } else if (name.equals("addLineListener")) {
                    listeners.addElement(args[0]);
                } else if (name.equals("start") && open[0]) {
                    ++soundsPlayed;
                    // Listeners are called from a snapshot, so a listener added from inside update
                    // is not called in this pass.
                    Object[] copy = listeners.toArray();
                    for (int i = 0; i < copy.length; ++i) {
                        ((LineListener) copy[i]).update(new LineEvent((Line) clip, LineEvent.Type.STOP, 0));
                    }
                }
                return zero(m);
            }
        });
    }

    private static Object proxy(Class type, InvocationHandler handler) {
        return Proxy.newProxyInstance(FakeAudioDevice.class.getClassLoader(), new Class[] {type}, handler);
    }

    /**
     * Gives false for boolean returns, 0 for int, long and float returns, and null for void and
     * object returns.
     */
    private static Object zero(Method m) {
        Class t = m.getReturnType();
        if (t == boolean.class) {
            return Boolean.FALSE;
        }
        if (t == int.class) {
            return Integer.valueOf(0);
        }
        return t == long.class ? (Object) Long.valueOf(0) : t == float.class ? Float.valueOf(0) : null;
    }
}
