/*
 * Acts as one adapter object for several callback interfaces, and the runtime type of payload
 * depends on which interface the caller uses. Payload is a content receiver for IME content
 * commits, a Class array for view filtering, a Constructor or Class for object construction, a
 * nested handler for key-event replies, and the activity for calendar channel calls. Only
 * construct reads kind, and every other method casts payload directly, so a handler must be built
 * with the payload that matches the interface it is handed to.
 */
package unnamed;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;
import com.telrivia.bell.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

import kotlin.collections.EmptyList;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompatCallbackHandler implements MessageReply, ObjectConstructor<Object>, MethodCallHandler, ViewFilter {
   /**
    * Used only by construct: 0 calls a no-args constructor, and any other value allocates an
    * instance without running a constructor.
    */
   public final int kind;
   public final Object payload;

   public CompatCallbackHandler(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * Returns true when the dispatcher returns null, which means the receiver consumed all of the
    * content; the content is built with source SOURCE_INPUT_METHOD from the event's description
    * and content URI.
    */
   public boolean commitContent(InputContentEvent event, int flags, Bundle extras) {
      ContentReceiver target = (ContentReceiver) this.payload;
      int sdk = Build.VERSION.SDK_INT;
      // On API 25 and up with the read-grant flag set, the URI permission is requested first, and
      // a failure aborts the commit with false; the input content info then goes into the extras
      // under the androidx key.
      if (sdk >= 25 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
         try {
            ((ContentInfoSource) event.impl).requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         Parcelable info = (Parcelable) ((ContentInfoSource) event.impl).getInputContentInfo();
         // The caller's bundle is copied rather than changed, so adding the info entry leaves the
         // caller's extras untouched, and a null bundle becomes a fresh one.
         if (extras == null) {
            extras = new Bundle();
         } else {
            extras = new Bundle(extras);
         }

         extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
      }

      ContentInfoSource source = (ContentInfoSource) event.impl;
      ClipData data = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
      ContentInfoBuilder builder;
      // API 31 and up use the builder backed by the platform ContentInfo, while older levels fill
      // the legacy builder's fields directly.
      if (sdk >= 31) {
         builder = new ApiLevel31ContentInfoBuilder(data, ContentInfo.SOURCE_INPUT_METHOD);
      } else {
         Builder legacy = new Builder();
         builder = legacy;
         legacy.clip = data;
         legacy.source = ContentInfo.SOURCE_INPUT_METHOD;
      }

      builder.setLinkUri(source.getLinkUri());
      builder.setExtras(extras);
      return ContentRequestDispatcher.dispatchContent(target, builder.build()) == null;
   }

   @Override
   public boolean isInstanceOfAny(View view) {
      // Payload must be a Class array; an empty array yields false, and the first match ends the
      // scan with true.
      Class[] types = (Class[]) this.payload;
      for (Class type : types) {
         if (type.isInstance(view)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public Object construct() {
      int kind = this.kind;
      Object payload = this.payload;
      switch (kind) {
         case 0: {
            Constructor constructor = (Constructor) payload;
            Object instance = null;
            try {
               instance = constructor.newInstance();
            } catch (InstantiationException e) {
               // Instantiation failures are wrapped in a RuntimeException, while an exception
               // thrown by the constructor itself is reported with its underlying cause rather
               // than the reflective wrapper.
               throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
            } catch (InvocationTargetException e) {
               ExceptionReporter.fail("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
               ExceptionReporter.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
            }

            return instance;
         }
         default: {
            Class type = (Class) payload;
            try {
               // UnsafeAllocator creates the object without running any constructor, so its fields
               // keep their default values.
               return UnsafeAllocator.INSTANCE.newInstance(type);
            } catch (Exception e) {
               throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
            }
         }
      }
   }

   @Override
   public void handleReply(Object reply) {
      // The payload is another handler whose own payload is the key-event listener, so two unwraps
      // reach it. A null reply or malformed JSON counts as unhandled, and the listener is then
      // still called, with false.
      CompatCallbackHandler handler = (CompatCallbackHandler) this.payload;
      boolean handled = false;
      if (reply != null) {
         try {
            handled = ((JSONObject) reply).getBoolean("handled");
         } catch (JSONException e) {
            Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
         }
      }

      ((KeyEventListener) handler.payload).onResponse(handled);
   }

   @Override
   public void onMethodCall(MethodCall call, ChannelResult result) {
      MainActivity activity = (MainActivity) this.payload;
      String method = call.method;
      if (method != null) {
         // The method name is matched by String.hashCode first and confirmed by equals, so a
         // different name that shares a hash falls through to notImplemented.
         switch (method.hashCode()) {
            case 871967955:
               if (method.equals("requestAccess")) {
                  // If permissions are already granted, the call answers true at once; otherwise
                  // the result is stored on the activity to be answered after the request for read
                  // and write calendar access.
                  if (activity.hasCalendarPermissions()) {
                     result.success(Boolean.TRUE);
                     return;
                  }

                  // answer a still pending request before replacing it
                  ChannelResult pending = activity.permissionCallback;
                  if (pending != null) {
                     pending.success(Boolean.FALSE);
                  }

                  activity.permissionCallback = result;
                  activity.requestPermissions(
                     new String[]{"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"}, 4207
                  );
                  return;
               }
               break;
            case 1282345597:
               if (method.equals("removeAll")) {
                  // The result is handed to the background task, so this method returns without
                  // replying.
                  new Thread(new RemoveAllTask(activity, 9, result)).start();
                  return;
               }
               break;
            case 3545755:
               if (method.equals("sync")) {
                  // Without calendar permissions, sync replies null instead of running.
                  if (!activity.hasCalendarPermissions()) {
                     result.success(null);
                     return;
                  }

                  List items = (List) call.argument("items");
                  // Missing arguments default to an empty list and to 0 for from and to; the
                  // numbers are read through Number, so both integer and long encodings are
                  // accepted.
                  List itemList = items == null ? EmptyList.INSTANCE : items;
                  Number from = (Number) call.argument("from");
                  long fromValue = from == null ? 0 : from.longValue();
                  Number to = (Number) call.argument("to");
                  long toValue = to != null ? to.longValue() : 0;
                  new Thread(new SyncTask(activity, itemList, fromValue, toValue, result)).start();
                  return;
               }
               break;
            default:
               break;
         }
      }

      // Reached for a null method name or for any name not matched above.
      result.notImplemented();
   }
}
