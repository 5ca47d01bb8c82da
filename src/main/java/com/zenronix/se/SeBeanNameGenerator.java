package com.zenronix.se;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

/**
 * Keeps Spring's default bean name, and uses the full class name only where that name is
 * already taken by a class of the same simple name in another package.
 */
public class SeBeanNameGenerator extends AnnotationBeanNameGenerator {

    @Override
    public String generateBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
        String name = super.generateBeanName(definition, registry);
        if (registry.containsBeanDefinition(name)) {
            String existing = registry.getBeanDefinition(name).getBeanClassName();
            if (existing != null && !existing.equals(definition.getBeanClassName())) {
                return definition.getBeanClassName();
            }
        }
        return name;
    }
}
