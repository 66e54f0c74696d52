package be.garvevel.widget.caldroid;

import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;

/**
 * Fragment that swaps in the custom adapter so month grids draw agenda markers.
 */
public class CaldroidCustomFragment
  extends CaldroidFragment
{
  @Override
  public CaldroidGridAdapter getNewDatesGridAdapter(int month, int year)
  {
    // The same extraData map is shared by every page adapter, so updates to it reach all months.
    return new CaldroidCustomAdapter(getActivity(), month, year, getCaldroidData(), this.extraData);
  }
}
