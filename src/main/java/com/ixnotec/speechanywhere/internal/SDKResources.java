/*
 * Resolves the SDK's Android resource IDs at runtime by name, not through compile-time constants.
 * getInstance builds one shared SDKResources, whose constructor creates six holder objects, one
 * per resource type, and each holder's constructor runs getResourceIDs on itself. That routine
 * reflects over the holder's public fields and asks Resources.getIdentifier for a resource whose
 * name equals the field name, whose type is the holder's getResourceType value and whose package
 * is the context's package. It then stores the result in the field. A resource that cannot be
 * found leaves its field at 0 and logs a warning, so callers must treat 0 as "no resource".
 */
package com.ixnotec.speechanywhere.internal;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;

/**
 * This class is used to access the SDK resources.  Unlike strings, etc. in the app, that use the
 * automatically generated 'R' class to promote them. SDK resources are not promoted so this class
 * allows the SDK to access resources correctly when the SDK has been imported into other apps.
 */
public final class SDKResources
   {
   /**
    * This holder declares no public fields, so its lookup pass visits nothing and it carries no
    * IDs.
    */
   public ResourceClass_Array array;
   /**
    * Every holder's values are resolved once, during construction of the outer instance; nothing
    * in this class runs the lookup again afterwards.
    */
   public ResourceClass_Drawable drawable;
   public ResourceClass_Id id;
   public ResourceClass_Layout layout;
   public ResourceClass_String string;
   public ResourceClass_Style style;

   /**
    * Created lazily by getInstance and then returned on every later call.
    */
   private static SDKResources instance;

   /**
    * Get the designated Singleton instance.
    * @param context Context to use.
    * @return The Singleton instance.
    */
   public static SDKResources getInstance(Context context)
      {
      // Only the first call creates the instance, and the context from later calls is ignored. For
      // example, getInstance(a) followed by getInstance(b) returns holders resolved against a's
      // resources and package name both times.
      if (instance == null)
         {
         instance = new SDKResources(context);
         }
      return instance;
      }

   /**
    * SDKResources constructor.
    * @param context Context to use.
    */
   public SDKResources(Context context)
      {
      // Each holder is an inner class bound to this outer instance, and it resolves all of its own
      // fields before the next holder is built. The Context is used only during these lookups and
      // no field keeps it. The constructor is public, so code calling it directly gets a separate
      // instance and pays for a full reflection pass over every holder again.
      array = new ResourceClass_Array(context);
      drawable = new ResourceClass_Drawable(context);
      id = new ResourceClass_Id(context);
      layout = new ResourceClass_Layout(context);
      string = new ResourceClass_String(context);
      style = new ResourceClass_Style(context);
      }

   // Base class containing the class types.
   public abstract class ResourceClass_Base
      {
      /**
       * Supplies the defType argument for getIdentifier, such as "drawable" or "layout". It must
       * match a resource type name the platform knows, or every lookup for that holder yields 0.
       */
      public abstract String getResourceType();
      }

   // Array class
   public final class ResourceClass_Array extends ResourceClass_Base
      {
      public ResourceClass_Array(Context context)
         {
         // Runs the lookup from inside the holder's own constructor. By then the subclass's field
         // initialisation has already happened, so the values written here are the ones that
         // remain.
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         // The type is only read inside the lookup loop, which never runs here because this class
         // has no fields.
         return "array";
         }
      }

   // Drawable class
   public final class ResourceClass_Drawable extends ResourceClass_Base
      {
      public ResourceClass_Drawable(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         return "drawable";
         }

      /**
       * Field names are used verbatim as resource names, so com_ixnotec_speechanywhere_flame is
       * resolved as the drawable named "com_ixnotec_speechanywhere_flame", and renaming either
       * side alone leaves the field at 0. A field must be public to be visited at all. A public
       * field that cannot take an int makes setInt throw, and the warning path in getResourceIDs
       * is taken.
       */
      public int com_ixnotec_speechanywhere_arrow_bottom;
      public int com_ixnotec_speechanywhere_arrow_top;
      public int com_ixnotec_speechanywhere_background;
      public int com_ixnotec_speechanywhere_bluetooth_active;
      public int com_ixnotec_speechanywhere_bluetooth_passive;
      public int com_ixnotec_speechanywhere_btn_stop;
      public int com_ixnotec_speechanywhere_btn_stop_tap;
      public int com_ixnotec_speechanywhere_button_reference;
      public int com_ixnotec_speechanywhere_correction_layout_active_dot;
      public int com_ixnotec_speechanywhere_correction_layout_inactive_dot;
      public int com_ixnotec_speechanywhere_flame;
      public int com_ixnotec_speechanywhere_flameanimation_1;
      public int com_ixnotec_speechanywhere_flameanimation_10;
      public int com_ixnotec_speechanywhere_flameanimation_10_sm;
      public int com_ixnotec_speechanywhere_flameanimation_11;
      public int com_ixnotec_speechanywhere_flameanimation_11_sm;
      public int com_ixnotec_speechanywhere_flameanimation_12;
      public int com_ixnotec_speechanywhere_flameanimation_12_sm;
      public int com_ixnotec_speechanywhere_flameanimation_13;
      public int com_ixnotec_speechanywhere_flameanimation_13_sm;
      public int com_ixnotec_speechanywhere_flameanimation_14;
      public int com_ixnotec_speechanywhere_flameanimation_14_sm;
      public int com_ixnotec_speechanywhere_flameanimation_15;
      public int com_ixnotec_speechanywhere_flameanimation_15_sm;
      public int com_ixnotec_speechanywhere_flameanimation_16;
      public int com_ixnotec_speechanywhere_flameanimation_16_sm;
      public int com_ixnotec_speechanywhere_flameanimation_1_sm;
      public int com_ixnotec_speechanywhere_flameanimation_2;
      public int com_ixnotec_speechanywhere_flameanimation_2_sm;
      public int com_ixnotec_speechanywhere_flameanimation_3;
      public int com_ixnotec_speechanywhere_flameanimation_3_sm;
      public int com_ixnotec_speechanywhere_flameanimation_4;
      public int com_ixnotec_speechanywhere_flameanimation_4_sm;
      public int com_ixnotec_speechanywhere_flameanimation_5;
      public int com_ixnotec_speechanywhere_flameanimation_5_sm;
      public int com_ixnotec_speechanywhere_flameanimation_6;
      public int com_ixnotec_speechanywhere_flameanimation_6_sm;
      public int com_ixnotec_speechanywhere_flameanimation_7;
      public int com_ixnotec_speechanywhere_flameanimation_7_sm;
      public int com_ixnotec_speechanywhere_flameanimation_8;
      public int com_ixnotec_speechanywhere_flameanimation_8_sm;
      public int com_ixnotec_speechanywhere_flameanimation_9;
      public int com_ixnotec_speechanywhere_flameanimation_9_sm;
      public int com_ixnotec_speechanywhere_flameanimationdrawable;
      public int com_ixnotec_speechanywhere_flameanimationdrawable_text;
      public int com_ixnotec_speechanywhere_hidekeyboard;
      public int com_ixnotec_speechanywhere_icon;
      public int com_ixnotec_speechanywhere_options_hide;
      public int com_ixnotec_speechanywhere_options_show;
      public int com_ixnotec_speechanywhere_progress;
      public int com_ixnotec_speechanywhere_record_active;
      public int com_ixnotec_speechanywhere_record_button;
      public int com_ixnotec_speechanywhere_record_normal;
      public int com_ixnotec_speechanywhere_showkeyboard;
      public int com_ixnotec_speechanywhere_speechbubble;
      public int com_ixnotec_speechanywhere_volumebar_disabled;
      public int com_ixnotec_speechanywhere_volumebar_green;
      public int com_ixnotec_speechanywhere_volumebar_red;
      public int com_ixnotec_speechanywhere_volumebar_yellow;
      public int com_ixnotec_speechanywhere_volumesegment;
      public int com_ixnotec_speechanywhere_volumesegment_green;
      public int com_ixnotec_speechanywhere_volumesegment_red;
      public int com_ixnotec_speechanywhere_volumesegment_yellow;
      }

   // ID class
   public final class ResourceClass_Id extends ResourceClass_Base
      {
      public ResourceClass_Id(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         // Several names in this holder also appear in the drawable holder, such as
         // com_ixnotec_speechanywhere_flame. They are looked up under type "id" here, so the two
         // fields hold independent values.
         return "id";
         }

      public int com_ixnotec_speechanywhere_arrow_bottom;
      public int com_ixnotec_speechanywhere_arrow_top;
      public int com_ixnotec_speechanywhere_bluetooth_active;
      public int com_ixnotec_speechanywhere_bluetooth_passive;
      public int com_ixnotec_speechanywhere_correction_alternatives_layout_wrapper;
      public int com_ixnotec_speechanywhere_correction_layout;
      public int com_ixnotec_speechanywhere_correction_layout_alternatives_left;
      public int com_ixnotec_speechanywhere_correction_layout_alternatives_right;
      public int com_ixnotec_speechanywhere_correction_layout_commands;
      public int com_ixnotec_speechanywhere_correction_layout_done_button;
      public int com_ixnotec_speechanywhere_correction_layout_hint;
      public int com_ixnotec_speechanywhere_correction_layout_pager;
      public int com_ixnotec_speechanywhere_correction_layout_separator;
      public int com_ixnotec_speechanywhere_correction_layout_viewPagerCountDots;
      public int com_ixnotec_speechanywhere_correction_layout_viewPagerIndicator;
      public int com_ixnotec_speechanywhere_correction_title;
      public int com_ixnotec_speechanywhere_flame;
      public int com_ixnotec_speechanywhere_internal_framelayout_wrapper;
      public int com_ixnotec_speechanywhere_internal_linearlayout_wrapper;
      public int com_ixnotec_speechanywhere_keyboardbutton_closed;
      public int com_ixnotec_speechanywhere_keyboardbutton_open;
      public int com_ixnotec_speechanywhere_options_hide;
      public int com_ixnotec_speechanywhere_options_show;
      public int com_ixnotec_speechanywhere_progress;
      public int com_ixnotec_speechanywhere_recordbutton_active;
      public int com_ixnotec_speechanywhere_recordbutton_background;
      public int com_ixnotec_speechanywhere_recordbutton_normal;
      public int com_ixnotec_speechanywhere_recordprogressbar;
      public int com_ixnotec_speechanywhere_stop_default;
      public int com_ixnotec_speechanywhere_stop_tap;
      /**
       * The volumebar and volumemeter names form grids of index and colour. Each entry is an
       * ordinary field resolved on its own, so adding an index means adding every colour variant
       * as a separate public int.
       */
      public int com_ixnotec_speechanywhere_volumebar_10_disabled;
      public int com_ixnotec_speechanywhere_volumebar_10_green;
      public int com_ixnotec_speechanywhere_volumebar_10_red;
      public int com_ixnotec_speechanywhere_volumebar_10_yellow;
      public int com_ixnotec_speechanywhere_volumebar_1_disabled;
      public int com_ixnotec_speechanywhere_volumebar_1_green;
      public int com_ixnotec_speechanywhere_volumebar_1_red;
      public int com_ixnotec_speechanywhere_volumebar_1_yellow;
      public int com_ixnotec_speechanywhere_volumebar_2_disabled;
      public int com_ixnotec_speechanywhere_volumebar_2_green;
      public int com_ixnotec_speechanywhere_volumebar_2_red;
      public int com_ixnotec_speechanywhere_volumebar_2_yellow;
      public int com_ixnotec_speechanywhere_volumebar_3_disabled;
      public int com_ixnotec_speechanywhere_volumebar_3_green;
      public int com_ixnotec_speechanywhere_volumebar_3_red;
      public int com_ixnotec_speechanywhere_volumebar_3_yellow;
      public int com_ixnotec_speechanywhere_volumebar_4_disabled;
      public int com_ixnotec_speechanywhere_volumebar_4_green;
      public int com_ixnotec_speechanywhere_volumebar_4_red;
      public int com_ixnotec_speechanywhere_volumebar_4_yellow;
      public int com_ixnotec_speechanywhere_volumebar_5_disabled;
      public int com_ixnotec_speechanywhere_volumebar_5_green;
      public int com_ixnotec_speechanywhere_volumebar_5_red;
      public int com_ixnotec_speechanywhere_volumebar_5_yellow;
      public int com_ixnotec_speechanywhere_volumebar_6_disabled;
      public int com_ixnotec_speechanywhere_volumebar_6_green;
      public int com_ixnotec_speechanywhere_volumebar_6_red;
      public int com_ixnotec_speechanywhere_volumebar_6_yellow;
      public int com_ixnotec_speechanywhere_volumebar_7_disabled;
      public int com_ixnotec_speechanywhere_volumebar_7_green;
      public int com_ixnotec_speechanywhere_volumebar_7_red;
      public int com_ixnotec_speechanywhere_volumebar_7_yellow;
      public int com_ixnotec_speechanywhere_volumebar_8_disabled;
      public int com_ixnotec_speechanywhere_volumebar_8_green;
      public int com_ixnotec_speechanywhere_volumebar_8_red;
      public int com_ixnotec_speechanywhere_volumebar_8_yellow;
      public int com_ixnotec_speechanywhere_volumebar_9_disabled;
      public int com_ixnotec_speechanywhere_volumebar_9_green;
      public int com_ixnotec_speechanywhere_volumebar_9_red;
      public int com_ixnotec_speechanywhere_volumebar_9_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_0_green;
      public int com_ixnotec_speechanywhere_volumemeter_0_grey;
      public int com_ixnotec_speechanywhere_volumemeter_0_red;
      public int com_ixnotec_speechanywhere_volumemeter_0_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_1_green;
      public int com_ixnotec_speechanywhere_volumemeter_1_grey;
      public int com_ixnotec_speechanywhere_volumemeter_1_red;
      public int com_ixnotec_speechanywhere_volumemeter_1_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_2_green;
      public int com_ixnotec_speechanywhere_volumemeter_2_grey;
      public int com_ixnotec_speechanywhere_volumemeter_2_red;
      public int com_ixnotec_speechanywhere_volumemeter_2_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_3_green;
      public int com_ixnotec_speechanywhere_volumemeter_3_grey;
      public int com_ixnotec_speechanywhere_volumemeter_3_red;
      public int com_ixnotec_speechanywhere_volumemeter_3_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_4_green;
      public int com_ixnotec_speechanywhere_volumemeter_4_grey;
      public int com_ixnotec_speechanywhere_volumemeter_4_red;
      public int com_ixnotec_speechanywhere_volumemeter_4_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_5_green;
      public int com_ixnotec_speechanywhere_volumemeter_5_grey;
      public int com_ixnotec_speechanywhere_volumemeter_5_red;
      public int com_ixnotec_speechanywhere_volumemeter_5_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_6_green;
      public int com_ixnotec_speechanywhere_volumemeter_6_grey;
      public int com_ixnotec_speechanywhere_volumemeter_6_red;
      public int com_ixnotec_speechanywhere_volumemeter_6_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_7_green;
      public int com_ixnotec_speechanywhere_volumemeter_7_grey;
      public int com_ixnotec_speechanywhere_volumemeter_7_red;
      public int com_ixnotec_speechanywhere_volumemeter_7_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_8_green;
      public int com_ixnotec_speechanywhere_volumemeter_8_grey;
      public int com_ixnotec_speechanywhere_volumemeter_8_red;
      public int com_ixnotec_speechanywhere_volumemeter_8_yellow;
      public int com_ixnotec_speechanywhere_volumemeter_9_green;
      public int com_ixnotec_speechanywhere_volumemeter_9_grey;
      public int com_ixnotec_speechanywhere_volumemeter_9_red;
      public int com_ixnotec_speechanywhere_volumemeter_9_yellow;
      public int com_ixnotec_speechanywhere_wcis_web_view;
      public int com_ixnotec_speechanywhere_wcis_wrapper;
      }

   // Layout class
   public final class ResourceClass_Layout extends ResourceClass_Base
      {
      public ResourceClass_Layout(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         return "layout";
         }

      /**
       * Resolved under type "layout". A 0 here means the context's package has no layout of this
       * name.
       */
      public int com_ixnotec_speechanywhere_correction_alternatives_layout;
      public int com_ixnotec_speechanywhere_correction_alternatives_with_command_layout;
      public int com_ixnotec_speechanywhere_correction_command_layout;
      public int com_ixnotec_speechanywhere_correction_layout;
      public int com_ixnotec_speechanywhere_correction_layout_item;
      public int com_ixnotec_speechanywhere_feedback_bubble;
      public int com_ixnotec_speechanywhere_speech_keyboard;
      }

   // String class
   public final class ResourceClass_String extends ResourceClass_Base
      {
      public ResourceClass_String(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         return "string";
         }

      /**
       * Resolved under type "string". The value is a resource ID, not the text, so turning it into
       * text still needs a Resources lookup.
       */
      public int com_ixnotec_speechanywhere_correction_layout_cancel;
      public int com_ixnotec_speechanywhere_correction_layout_hint;
      public int com_ixnotec_speechanywhere_correction_layout_hint_no_alternatives;
      public int com_ixnotec_speechanywhere_correction_layout_title;
      }

   // Style class
   public final class ResourceClass_Style extends ResourceClass_Base
      {
      public ResourceClass_Style(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         return "style";
         }

      /**
       * The single style field is resolved under type "style" like any other holder field.
       */
      public int com_ixnotec_speechanywhere_correction_fragment_style;
      }

   // Menu class
   public final class ResourceClass_Menu extends ResourceClass_Base
      {
      /**
       * The SDKResources constructor creates no Menu holder, so no instance carries one. Building
       * it needs an outer instance, as in sdkResources.new ResourceClass_Menu(context), and runs
       * an empty lookup pass because there are no fields.
       */
      public ResourceClass_Menu(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         return "menu";
         }

      }

   // Xml class
   public final class ResourceClass_Xml extends ResourceClass_Base
      {
      /**
       * As with the Menu holder, this is never created by the SDKResources constructor and
       * declares no fields to resolve.
       */
      public ResourceClass_Xml(Context context)
         {
         getResourceIDs(this, context);
         }

      @Override
      public String getResourceType()
         {
         return "xml";
         }
      }

   /**
    * Fills every public field of the given holder in place. For each field it looks up the ID,
    * writes a trace log, stores the value with setInt, and then logs either an info line or a "not
    * found" warning. Exceptions are caught per field, so one bad field does not stop the rest from
    * being resolved.
    */
   private static void getResourceIDs(ResourceClass_Base rc, Context context)
      {
      // The context's Resources, together with getPackageName below, decides which package the
      // names are searched in.
      Resources r = context.getResources();

      // Get the fields of the class.
      Field[] fields = rc.getClass().getFields();
      // getFields returns only public fields, including those inherited from superclasses.
      // ResourceClass_Base declares none, so only the holder's own fields are visited. The
      // returned order is not specified, so lookups and log lines may come in any order.
      for(Field field : fields)
         {
         // Overwritten on the next statement. Both this starting value and a failed lookup are 0,
         // so callers cannot tell them apart.
         int nID = 0;

         // Use reflection to get the ID of the resource for this field.
         nID = r.getIdentifier(field.getName(), rc.getResourceType(), context.getPackageName());

         // Set this resource in the field.
         try
            {
            // The trace line is written before the value is stored, so the raw lookup result is
            // logged even when setInt then throws.
            Logger.t("SDKResources",
                     "Resource query for " + rc.getClass().getSimpleName() + "." + field.getName() + " returned " + nID,
                     "SDKResources", "getResourceIDs", 0);
            // Writes into this holder instance. It throws for a final field or one that cannot
            // accept an int. That lands in the catch below, and the field keeps whatever value it
            // had before.
            field.setInt(rc, nID);

            // getIdentifier returns 0 when no resource of that name and type exists, and the 0 has
            // already been stored. For example, a misspelled drawable field name ends up holding 0
            // and produces a "Resource not found" warning.
            if (nID == 0)
               {
               // Log a warning since this indicates a resource that cannot be accessed by the SDK at runtime.
               Logger.w("SDKResources",
                        "Resource not found: " + rc.getClass().getSimpleName() + "." + field.getName(),
                        "SDKResources", "getResourceIDs", 0);
               }
            else
               {
               // Successful lookups are logged together with the resolved ID, so the log shows
               // which value each field received.
               Logger.i("SDKResources",
                        "Found resource: " + rc.getClass().getSimpleName() + "." + field.getName() + ", ID=" + nID,
                        "SDKResources", "getResourceIDs", 0);
               }
            }
         catch (Exception ex)
            {
            // Log a warning since this indicates a resource that cannot be accessed by the SDK at runtime.
            Logger.w("SDKResources",
                     "Exception when setting " + rc.getClass().getSimpleName() + "." + field.getName() + ":" + ex,
                     "SDKResources", "getResourceIDs", 0);
            }
         }
      }

   }
