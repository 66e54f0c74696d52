/*
 * Caldroid fragment that builds its grids with CaldroidCustomAdapter, passing the fragment's own
 * extraData, and keeps its child fragment manager usable after detach.
 */
package be.garvevel.widget.caldroid;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

import java.lang.reflect.Field;

public class CaldroidCustomFragment
  extends CaldroidFragment
{
  @Override
  public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year)
  {
    return new CaldroidCustomAdapter(getActivity(), month, year, getCaldroidData(), this.extraData);
  }

  @Override
  public void onDetach()
  {
    // CaldroidFragment.onDetach sets the child fragment manager to null, which androidx uses right
    // after onDetach: it is put back.
    FragmentManager children = getChildFragmentManager();
    super.onDetach();
    try {
      // The private androidx field is accessed by name; if it is absent, the NoSuchFieldException
      // is rethrown unchecked.
      Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
      field.setAccessible(true);
      field.set(this, children);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }
}
