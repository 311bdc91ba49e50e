package okhttp3.internal.http2

import com.google.android.gms.internal.mlkit_vision_face.zzcp
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzjt
import com.google.android.gms.internal.mlkit_vision_segmentation_bundled.zzbx
import com.google.android.gms.measurement.internal.zzpv
import com.google.firebase.encoders.FieldDescriptor

import `j$`.util.DesugarCollections

import okhttp3.internal.cache.CacheStrategy

public object EnumUnboxingLocalUtility {
   @JvmStatic
   fun tagOf(value: Any): Int {
      return if (value is String) {
         2
      } else if (value is Boolean) {
         1
      } else if (value is Long) {
         3
      } else if (value is Double) {
         4
      } else {
         throw AssertionError("invalid tag type: " + value.javaClass.toString())
      }
   }

   @JvmStatic
   fun buildDescriptor(k: Int, builder: CacheStrategy): FieldDescriptor {
      builder.withProperty(zzbx(k))
      return builder.build()
   }

   @JvmStatic
   fun sumSizes3(size1: Int, size2: Int, size3: Int): Int {
      return zzjt.zzz(size1) + size2 + size3
   }

   @JvmStatic
   fun sumSizes4(size1: Int, size2: Int, size3: Int, size4: Int): Int {
      return zzjt.zzz(size1) + size2 + size3 + size4
   }

   // Throws the same exception Kotlin raises for a null non-null parameter, naming the calling method.
   @JvmStatic
   fun throwParameterIsNullIfZero(flag: Int, paramName: String) {
      if (flag == 0) {
         val stackTrace = Thread.currentThread().stackTrace
         val name = EnumUnboxingLocalUtility::class.java.name
         var index = 0
         while (stackTrace[index].className != name) {
            index++
         }
         while (stackTrace[index].className == name) {
            index++
         }
         val element = stackTrace[index]
         val message = StringBuilder()
            .append("Parameter specified as non-null is null: method ")
            .append(element.className)
            .append(".")
            .append(element.methodName)
            .append(", parameter ")
            .append(paramName)
            .toString()
         val e = NullPointerException(message)
         throw e
      }
   }

   @JvmStatic
   fun unmodifiableWrapper(map: HashMap<Any?, Any?>, size: Int): zzcp {
      return zzcp(size, DesugarCollections.unmodifiableMap(HashMap(map)))
   }

   @JvmStatic
   fun unmodifiableBxWrapper(map: HashMap<Any?, Any?>, size: Int): zzbx {
      return zzbx(size, DesugarCollections.unmodifiableMap(HashMap(map)))
   }

   @JvmStatic
   fun singletonMapCp(key: Class<*>, value: zzcp): HashMap<Class<*>, zzcp> {
      val map = HashMap<Class<*>, zzcp>()
      map.put(key, value)
      return map
   }

   @JvmStatic
   fun singletonMapBx(key: Class<*>, value: zzbx): HashMap<Class<*>, zzbx> {
      val map2: HashMap<Class<*>, zzbx> = HashMap<Class<*>, zzbx>()
      map2.put(key, value)
      return map2
   }

   @JvmStatic
   fun shutdownQuietly(shutdown: zzpv) {
      shutdown.zzaX().zzg()
      shutdown.zzM()
   }

   @JvmStatic
   fun unmodifiableCopy(map: HashMap<Any?, Any?>) {
      DesugarCollections.unmodifiableMap(HashMap(map))
   }

   @JvmStatic
   fun throwNullPointerIfZero(flag: Int) {
      if (flag == 0) {
         val e = NullPointerException()
         throw e
      }
   }
}
