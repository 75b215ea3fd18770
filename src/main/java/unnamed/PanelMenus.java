/*
 * Builds toolbar menus for device and group panels from a fixed registry of entries. A static
 * initializer fills a SparseArray keyed by menu item id, and each entry pairs that id with a title
 * string resource. Four id arrays set which entries appear, and in what order, for each numeric
 * flag. getMenuBeans turns a flag into beans, and bindMenu adds them to a Toolbar's menu and
 * installs the click listener, so click handlers can dispatch on the same R.id values.
 */
package unnamed;

import com.syteno.stencil.R;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.Menu;

import com.syteno.stencil.bean.PanelMenuBean;

import java.util.ArrayList;

public class PanelMenus {
  /**
   * Every id listed in the four arrays below is registered here, so the lookups in getMenuBeans
   * always find an entry.
   */
  static SparseArray<PanelMenuBean> menuItems = new SparseArray<>();

  static {

    PanelMenuBean panelMenuBean = new PanelMenuBean();
    panelMenuBean.setId(R.id.action_add_group);
    panelMenuBean.setStringId(R.string.group_create);
    menuItems.put(panelMenuBean.getId(), panelMenuBean);

    PanelMenuBean panelMenuBean2 = new PanelMenuBean();
    panelMenuBean2.setId(R.id.action_group_rename);
    panelMenuBean2.setStringId(R.string.group_rename);
    menuItems.put(panelMenuBean2.getId(), panelMenuBean2);

    PanelMenuBean panelMenuBean3 = new PanelMenuBean();
    panelMenuBean3.setId(R.id.action_edit_group);
    panelMenuBean3.setStringId(R.string.group_edit_devices);
    menuItems.put(panelMenuBean3.getId(), panelMenuBean3);

    PanelMenuBean panelMenuBean4 = new PanelMenuBean();
    panelMenuBean4.setId(R.id.action_group_dismiss);
    panelMenuBean4.setStringId(R.string.group_dismiss);
    menuItems.put(panelMenuBean4.getId(), panelMenuBean4);


    PanelMenuBean panelMenuBean5 = new PanelMenuBean();
    panelMenuBean5.setId(R.id.action_rename);
    panelMenuBean5.setStringId(R.string.rename_device);
    menuItems.put(panelMenuBean5.getId(), panelMenuBean5);

    PanelMenuBean panelMenuBean6 = new PanelMenuBean();
    panelMenuBean6.setId(R.id.action_check_update);
    panelMenuBean6.setStringId(R.string.check_update);
    menuItems.put(panelMenuBean6.getId(), panelMenuBean6);

    PanelMenuBean panelMenuBean7 = new PanelMenuBean();
    panelMenuBean7.setId(R.id.action_unconnect);
    panelMenuBean7.setStringId(R.string.cancel_connect);
    menuItems.put(panelMenuBean7.getId(), panelMenuBean7);


    PanelMenuBean panelMenuBean8 = new PanelMenuBean();
    panelMenuBean8.setId(R.id.action_resume_factory_reset);
    panelMenuBean8.setStringId(R.string.ty_control_panel_factory_reset);
    menuItems.put(panelMenuBean8.getId(), panelMenuBean8);

    PanelMenuBean panelMenuBean9 = new PanelMenuBean();
    panelMenuBean9.setId(R.id.action_feedback);
    panelMenuBean9.setStringId(R.string.feedback_title);
    menuItems.put(panelMenuBean9.getId(), panelMenuBean9);

    PanelMenuBean panelMenuBean10 = new PanelMenuBean();
    panelMenuBean10.setId(R.id.action_share);
    panelMenuBean10.setStringId(R.string.menu_title_share);
    menuItems.put(panelMenuBean10.getId(), panelMenuBean10);
  }

  /**
   * Used for flag 1. Array order becomes menu order, because bindMenu adds items one by one with
   * the same order value.
   */
  private static final int[] deviceMenuIds = {
      R.id.action_rename,
      R.id.action_share,
      R.id.action_feedback,
      R.id.action_check_update,
      R.id.action_resume_factory_reset,
      R.id.action_unconnect
  };

  /**
   * Used for flag 2. It is the flag 1 list with the add-group entry inserted third.
   */
  private static final int[] mainMenuIds = {
      R.id.action_rename,
      R.id.action_share,
      R.id.action_add_group,
      R.id.action_feedback,
      R.id.action_check_update,
      R.id.action_resume_factory_reset,
      R.id.action_unconnect
  };

  /**
   * Used for flag 3. The flag 4 list below is this list without the share entry.
   */
  private static final int[] groupMenuIds = {
      R.id.action_group_rename,
      R.id.action_share,
      R.id.action_edit_group,
      R.id.action_group_dismiss
  };

  private static final int[] groupEditMenuIds = {
      R.id.action_group_rename,
      R.id.action_edit_group,
      R.id.action_group_dismiss
  };

  /**
   * Items are appended to whatever the toolbar menu already holds, so calling this twice on the
   * same toolbar duplicates them. Every item goes into group 0 with order 0, which keeps list
   * order. An unknown flag adds nothing but still sets the listener.
   */
  public static void bindMenu(Toolbar view, int flags, Toolbar.OnMenuItemClickListener listener) {
    ArrayList<PanelMenuBean> menuBeans = getMenuBeans(flags);
    Menu menu = view.getMenu();
    for (PanelMenuBean item : menuBeans) {
      menu.add(0, item.getId(), 0, item.getStringId());
    }
    view.setOnMenuItemClickListener(listener);
  }

  /**
   * Each call returns a new list, but its beans are the shared registry objects, so changing one
   * bean affects every later menu. A flag outside 1 to 4, for example 0 or 5, gives an empty list.
   */
  public static ArrayList<PanelMenuBean> getMenuBeans(int flags) {
    ArrayList<PanelMenuBean> list = new ArrayList<>();
    int[] menu;
    switch (flags) {
      case 1:
        menu = deviceMenuIds;
        break;
      case 2:
        menu = mainMenuIds;
        break;
      case 3:
        menu = groupMenuIds;
        break;
      case 4:
        menu = groupEditMenuIds;
        break;
      default:
        return list;
    }

    for (int i : menu) {
      list.add(menuItems.get(i));
    }

    return list;
  }

}
