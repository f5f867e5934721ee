/*
 * Keeps a process-wide registry that builds presenters by reflection and holds them under string
 * ids. newPresenter takes the first type argument of a parameterized type, calls its no-argument
 * constructor, assigns a fresh id and stores the result. getPresenter looks a presenter up and
 * removePresenter drops it. Entries stay until they are removed, which lets a presenter outlive
 * its host across configuration changes.
 */
package lorritro.hearing.core.mvp;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

public class PresenterManager {

    private static volatile PresenterManager instance;

    /**
     * Double-checked locking on the volatile field gives every caller of getInstance the same
     * instance. Objects made through the public constructor have their own separate map.
     */
    public static PresenterManager getInstance() {
        if (instance == null) {
            synchronized (PresenterManager.class) {
                if (instance == null) {
                    instance = new PresenterManager();
                }
            }
        }
        return instance;
    }

    private int counter;
    private HashMap<String, Presenter> presenters;

    public PresenterManager() {
        presenters = new HashMap<String, Presenter>();
    }

    @SuppressWarnings("unchecked")
    private <T extends Presenter> T instantiate(Type getType) {
        if (getType == null) {
            return null;
        }
        if (getType instanceof ParameterizedType) {
            Class<?> presenterClass = (Class<?>) ((ParameterizedType) getType).getActualTypeArguments()[0];
            try {
                return (T) presenterClass.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    private String generateId() {
        // Joins a counter that increases on each call, the current nanoTime and a random int, for
        // example "0/123456789/42". The counter keeps ids from one manager distinct.
        return (counter++) + "/" + System.nanoTime() + "/" + (int) (Math.random() * Integer.MAX_VALUE);
    }

    //get already created presenter by id,it may not be the type of T
    @SuppressWarnings("unchecked")
    public <T extends Presenter> T getPresenter(String presenterId) {
        // The cast is unchecked, so a presenter of another type fails with ClassCastException only
        // where the caller uses the result.
        return (T) presenters.get(presenterId);
    }

    // create a presenter of the first type argument and register it under a new id
    public <T extends Presenter> T newPresenter(Type getType) {
        Presenter presenter = instantiate(getType);
        if (presenter == null) {
            return null;
        }
        presenter.id = generateId();
        presenters.put(presenter.id, presenter);
        return (T) presenter;
    }

    // unregister the presenter with this id
    public void removePresenter(String presenterId) {
        presenters.remove(presenterId);
    }
}
