package app.privimex.reader;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import app.privimex.MainActivity;
import app.privimex.R;
import app.privimex.TestSupport;

/** Small taps and look-ups the reader tests share. */
final class Screens {
    private Screens() {
    }

    /** The page of the given class that the shown tab fragment's ViewPager holds. */
    static <T extends Fragment> T page(MainActivity a, Class<T> type) {
        TestSupport.idle();
        T found = null;
        for (Fragment f : TestSupport.current(a).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && f.getView() != null) {
                for (ViewParent p = f.getView().getParent(); p != null; p = p.getParent()) {
                    if (p instanceof ViewPager) {
                        found = type.cast(f);
                        break;
                    }
                }
            }
        }
        return found;
    }

    /**
     * Rebuilds the shown screen as the system does after a process restore: a new instance by the
     * no-arg constructor, with the old one's arguments and saved state. A Fragment.SavedState
     * leaves out the target that the manager's own restore keeps, so a screen with a target gets
     * that instead.
     */
    static Fragment restore(MainActivity a) {
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment old = TestSupport.current(a);
        Fragment again = Fragment.instantiate(a, old.getClass().getName(), old.getArguments());
        if (old.getTargetFragment() == null)
            again.setInitialSavedState(fm.saveFragmentInstanceState(old));
        else
            again.setTargetFragment(old.getTargetFragment(), old.getTargetRequestCode());
        fm.popBackStackImmediate();
        fm.beginTransaction().add(R.id.main_container, again).addToBackStack(null).commit();
        return TestSupport.current(a);
    }

    static ListView list(Fragment f, int id) {
        return (ListView) f.getView().findViewById(id);
    }

    /** The row view the list's adapter binds for that position. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tapRow(ListView list, int position) {
        list.performItemClick(row(list, position), position, position);
        TestSupport.idle();
    }

    static void tap(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        TestSupport.idle();
    }

    /** Picks a toolbar menu item as a user does; fails if it is not shown. */
    static void menu(MainActivity a, int id) {
        TestSupport.idle();
        MenuItem item = ((Toolbar) a.findViewById(R.id.main_toolbar)).getMenu().findItem(id);
        if (item == null || !item.isVisible())
            throw new AssertionError("menu item not shown: " + a.getResources().getResourceEntryName(id));
        a.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
        TestSupport.idle();
    }

    /** True when some visible TextView under root shows exactly this text. */
    static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE)
            return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()))
            return true;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++)
                if (shows(group.getChildAt(i), text))
                    return true;
        }
        return false;
    }
}
