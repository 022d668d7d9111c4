/*
 * Registers the storage plugin's commands, dictionary and icon-legend tabs, and declares its
 * packages, name, description and prerequisites. doPrepareAction wraps the StorageResourceBase
 * singleton in one bundle, hands it to StorageCmd and StorageDictionary, and then fills the shared
 * IconLegend with four tabs: arrays, disks, batteries and status. Each tab builder makes its own
 * RBundle from a resource package name and pairs icon keys with localized labels. Class objects
 * are looked up by name on first use and cached in static fields, so a missing class only surfaces
 * when the code that needs it runs.
 */
package com.welralin.anyware.storage.ui;

/**
 Plugin that defines facets for storage elements.
*/
public class StorageAmcPlugin extends com.solvino.coordinator.systemMgr.Plugin
{
  /**
   * Each of these fields is null until the first expression of the form "field != null ? field :
   * (field = loadClass(...))" runs; later uses reuse the cached Class.
   */
  static Class coordinatorBaseClass;
  static Class coreAmcPluginClass;
  static Class storageBaseClass;
  static Class storageAmcPluginClass;
  static Class afTableClass;

    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
     * the same message, which lets the lazy lookups sit inline inside expressions and argument
     * lists with no try block.
     */
    static Class loadClass(final String className)
    {
      try {
        return Class.forName(className);
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }


    /** Registers the storage commands, the dictionary and the legend icons.
     */
    public void doPrepareAction()
    {
      // This single bundle is shared by the command and dictionary registrations that follow.
      com.welralin.util.IBundle bundle = new com.welralin.util.RIBundle(com.welralin.anyware.storage.ui.StorageResourceBase.getInstance());

      com.welralin.anyware.storage.ui.StorageCmd.register(bundle);

      com.welralin.anyware.storage.ui.StorageDictionary.register(bundle);

      // registerIcons does not read this bundle; it builds its own bundles from the resource
      // package names it holds.
      registerIcons(bundle);
    }


    /** Sets up the packages, name, description and prerequisites of this plugin
     */
    public void initializeType()
    {
      Pragma_neverForward();

      // Sets the packages
      type.addPackage("com.welralin.anyware.storage.ui");
      // The lang subpackage holds StorageRB, the resource package registerIcons passes to the
      // array, disk and battery tab builders.
      type.addPackage("com.welralin.anyware.storage.ui.lang");

      type.name = "Storage AMC Plugin";

      type.description = "Defines facets for storage elements.";

      // The three prerequisites are resolved by name here, so if one of these classes is absent,
      // initializeType ends with a NoClassDefFoundError.
      type.addPrerequisite(coordinatorBaseClass != null ? coordinatorBaseClass : (coordinatorBaseClass = loadClass("com.solvino.coordinator.systemMgr.CoordinatorBase")));

      type.addPrerequisite(coreAmcPluginClass != null ? coreAmcPluginClass : (coreAmcPluginClass = loadClass("com.welralin.anyware.core.ui.CoreAmcPlugin")));

      type.addPrerequisite(storageBaseClass != null ? storageBaseClass : (storageBaseClass = loadClass("com.welralin.anyware.storage.StorageBase")));
    }


    /**
     * Builds the array legend tab with 22 entries, or returns null when no legend is given; the
     * legend argument is only tested for null. The bundle is created before that test, so it is
     * built even when the method returns null.
     */
    private com.welralin.anyware.common.ui.IconDisplayInfo registerArrayIcons( final String resourcePackage, final com.welralin.anyware.common.ui.IconLegend IconLegend)
    {
      com.welralin.util.RBundle bundle = new com.welralin.util.RBundle(resourcePackage);

      if (IconLegend != null) {
        // The class and the value 3 passed here are the same in the array, disk and battery tabs;
        // the status tab passes AFTable and 1 instead.
        com.welralin.anyware.common.ui.IconDisplayInfo iconinfo = new com.welralin.anyware.common.ui.IconDisplayInfo(bundle.getString("iconLegend.arrayTabTitle"), resourcePackage, storageAmcPluginClass != null ? storageAmcPluginClass : (storageAmcPluginClass = loadClass("com.welralin.anyware.storage.ui.StorageAmcPlugin")) , 3);

        // Most array types come in pairs, a plain icon and a "_Protected" one; StripeSet and
        // VolumeSet have only the plain form. Label keys roughly follow the icon names but are not
        // derived from them, for example "VolumeOfRAID5" uses "volumeOfRAID5.label" while
        // "VolumeOfRAID5_Protected" uses "volumeOfRaid5Protected.label", so each key must match
        // StorageRB exactly.
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeSet", bundle.getString("stripeSet.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("MirrorSet", bundle.getString("mirrorSet.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("MirrorSet_Protected", bundle.getString("mirrorSetProtected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("RAID5", bundle.getString("raid5.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("RAID5_Protected", bundle.getString("raid5Protected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeOfMirrors", bundle.getString("stripeOfMirrors.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeOfMirrors_Protected", bundle.getString("stripeOfMirrorsProtected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeOfRAID5", bundle.getString("stripeOfRaid5.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeOfRAID5_Protected", bundle.getString("stripeOfRaid5Protected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeOfVolumes", bundle.getString("stripeOfVolumes.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("StripeOfVolumes_Protected", bundle.getString("stripeOfVolumesProtected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeSet", bundle.getString("volumeSet.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfStripes", bundle.getString("volumeOfStripes.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfStripes_Protected", bundle.getString("volumeOfStripesProtected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfMirrors", bundle.getString("volumeOfMirrors.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfMirrors_Protected", bundle.getString("volumeOfMirrorsProtected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfRAID5", bundle.getString("volumeOfRAID5.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfRAID5_Protected", bundle.getString("volumeOfRaid5Protected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfVolumes", bundle.getString("volumeOfVolumes.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("VolumeOfVolumes_Protected", bundle.getString("volumeOfVolumesProtected.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("LegacyContainer", bundle.getString("legacyContainer.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("LegacyContainer_Protected", bundle.getString("legacyContainerProtected.label")));
        
        return iconinfo;
      }
      else
        return null;

    }

    /**
     * Builds the battery legend tab with 8 entries, or returns null when the legend is null; as
     * with the array tab, the bundle is made before the check.
     */
    private com.welralin.anyware.common.ui.IconDisplayInfo registerBatteryIcons( final String resourcePackage, final com.welralin.anyware.common.ui.IconLegend IconLegend)
    {
      com.welralin.util.RBundle bundle = new com.welralin.util.RBundle( resourcePackage);

      if (IconLegend != null) {
        com.welralin.anyware.common.ui.IconDisplayInfo iconinfo = new com.welralin.anyware.common.ui.IconDisplayInfo(bundle.getString("iconLegend.batteryTabTitle"), resourcePackage, storageAmcPluginClass != null ? storageAmcPluginClass : (storageAmcPluginClass = loadClass("com.welralin.anyware.storage.ui.StorageAmcPlugin")),3);
        // The battery icon keys are short names that do not match their label keys, for example
        // "batok" pairs with "batteryOk.label" and "batnone" with "noBattery.label".
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batok", bundle.getString("batteryOk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batok_needsrecon", bundle.getString("batteryOkNeedsRecond.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("bat_low", bundle.getString("batteryLow.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batlow_needsrecon", bundle.getString("batteryLowNeedsRecond.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batfatal", bundle.getString("batteryFatal.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batcharg", bundle.getString("batteryCharging.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batnone", bundle.getString("noBattery.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("batunknown", bundle.getString("batteryUnknown.label")));

        return iconinfo;
      }
      else
        return null;

    }

    /**
     * Builds the disk legend tab with 11 entries for disk states and device kinds, or returns null
     * when the legend is null.
     */
    private com.welralin.anyware.common.ui.IconDisplayInfo registerDiskIcons( final String resourcePackage, final com.welralin.anyware.common.ui.IconLegend IconLegend)
    {
      com.welralin.util.RBundle bundle = new com.welralin.util.RBundle( resourcePackage);

      if (IconLegend != null) {
        com.welralin.anyware.common.ui.IconDisplayInfo iconinfo = new com.welralin.anyware.common.ui.IconDisplayInfo(bundle.getString("iconLegend.diskTabTitle"), resourcePackage, storageAmcPluginClass != null ? storageAmcPluginClass : (storageAmcPluginClass = loadClass("com.welralin.anyware.storage.ui.StorageAmcPlugin")),3);
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("UninitializedDisk", bundle.getString("uninitializedDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("AvailableDisk", bundle.getString("availableDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("AssignedDisk", bundle.getString("assignedDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("NewAssignedDisk", bundle.getString("newAssignedDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("AssignedSpareDisk", bundle.getString("assignedSpareDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("NewAssignedSpareDisk", bundle.getString("newAssignedSpareDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("LegacyDisk", bundle.getString("legacyDisk.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("CdRom", bundle.getString("cdRom.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("FibreChannel", bundle.getString("fibreChannel.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("RemovableMedia", bundle.getString("removableMedia.label")));
        iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("TapeDrive", bundle.getString("tapeDrive.label")));

        return iconinfo;
      }
      else
        return null;

    }

    /**
     * Adds the four legend tabs in the order arrays, disks, batteries, status. The bundle
     * parameter is not used.
     */
    public void registerIcons(com.welralin.util.IBundle bundle)
    {
      // The storage tabs read from StorageRB, while the status tab reads from the shared component
      // DefaultRB.
      String storageResourcePackage= new String("com.welralin.anyware.storage.ui.lang.StorageRB");
      String afResourcePackage= new String("com.welralin.anyware.common.ui.af.component.lang.DefaultRB");

      // The IconLegend singleton may be absent; in that case no tab is added and the method simply
      // returns.
      com.welralin.anyware.common.ui.IconLegend IconLegend = com.welralin.anyware.common.ui.IconLegend.getInstance();

      if (IconLegend != null) {
        // The legend is known to be non-null here, so the array, disk and battery builders never
        // take their null branch when called from this method.
        IconLegend.addTabInfo(registerArrayIcons(storageResourcePackage,IconLegend));
        IconLegend.addTabInfo(registerDiskIcons(storageResourcePackage,IconLegend));
        IconLegend.addTabInfo(registerBatteryIcons(storageResourcePackage,IconLegend));
        IconLegend.addTabInfo(registerStatusIcons(afResourcePackage, IconLegend));
      }
    }

    /**
     * Unlike the other three builders, this one has no null check and always returns a tab with 3
     * entries, whatever legend it is given.
     */
    private com.welralin.anyware.common.ui.IconDisplayInfo registerStatusIcons( final String resourcePackage, final com.welralin.anyware.common.ui.IconLegend IconLegend)
    {
      com.welralin.util.RBundle bundle = new com.welralin.util.RBundle( resourcePackage);

      // The tab title and the labels come from DefaultRB, so the keys "iconLegend.statusTabTitle",
      // "fatal.label", "warning.label" and "inform.label" must exist in that bundle rather than in
      // StorageRB.
      com.welralin.anyware.common.ui.IconDisplayInfo iconinfo = new com.welralin.anyware.common.ui.IconDisplayInfo(bundle.getString("iconLegend.statusTabTitle"), resourcePackage, afTableClass != null ? afTableClass : (afTableClass = loadClass("com.welralin.anyware.common.ui.af.component.AFTable")) ,1);
      iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("Fatal", bundle.getString("fatal.label")));
      iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("Warning", bundle.getString("warning.label")));
      iconinfo.addIcon(new com.welralin.anyware.common.ui.IconAndDescription("Inform", bundle.getString("inform.label")));

      return iconinfo;
    }

}
