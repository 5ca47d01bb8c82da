/*
 * Stand-in for the maker's framework annotation of the same name (not served by any registry):
 * names the group and version under which an ability interface is published.
 */
package lombok.extern.ohaotian;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import lombok.extern.ohaotian.enums.ServiceInvokeType;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface TempServiceInfo {

    String version() default "1.0.0";

    String group() default "";

    ServiceInvokeType[] invokeTypes() default {ServiceInvokeType.SpringCloud};
}
