/*
 * Checks an object against its javax.validation constraint annotations with one shared default
 * validator. Returns null on success, or a message naming each violating property.
 */
package com.zenronix.utils.generatedoc.util;

import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

/**
 * 入参校验：对象不能为空，且须满足其字段上的约束注解（javax.validation）
 */
public class ArgValidator {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    private ArgValidator() {
    }

    /**
     * @param arg 入参对象
     * @return 校验失败的说明，通过时为 null
     */
    public static String validateArg(Object arg) {
        // Null gets its own message and never reaches the validator.
        if (arg == null) {
            return "入参对象不能为空";
        }
        Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(arg);
        if (violations.isEmpty()) {
            return null;
        }
        // Sorting gives the joined message a stable order, because the violation set has none.
        return violations.stream()
                .map(v -> "入参对象属性'" + v.getPropertyPath() + "'" + v.getMessage())
                .sorted()
                .collect(Collectors.joining("；"));
    }
}
