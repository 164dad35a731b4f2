// Stand-in for Forge 1.12.2's @Config: a class whose public static fields are a mod's settings,
// kept in config/<name>.cfg (loaded by ConfigManager).
package net.minecraftforge.common.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Config
{
	String modid();
	/** The file name without .cfg; the mod id when empty. */
	String name() default "";
	Type type() default Type.INSTANCE;
	String category() default "general";

	enum Type
	{
		INSTANCE
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	@interface Comment
	{
		String[] value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	@interface Name
	{
		String value();
	}
}
