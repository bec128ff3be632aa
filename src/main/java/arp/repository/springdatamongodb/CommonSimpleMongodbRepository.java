/*
 * Generic MongoDB repository for any entity class with a field named "id", supplying the base
 * repository with the entity class and each entity's id. The constructor looks up that field once
 * and caches its type and memory offset. getId then reads the id from each entity at that offset,
 * picking the read that matches the cached type.
 */
package arp.repository.springdatamongodb;

import arp.util.Unsafe;

import java.lang.reflect.Field;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.util.ReflectionUtils;

public class CommonSimpleMongodbRepository<E> extends SimpleMongodbRepository<E, Object> {

	private Class<E> cls;
	private Class<?> idFieldType;
	private long idFieldOffset;

	public CommonSimpleMongodbRepository(MongoTemplate mongoTemplate, Class<E> cls) {
		super(mongoTemplate);
		this.cls = cls;
		// the entity's "id" field is read directly by offset in getId
		try {
			Field idField = ReflectionUtils.findField(cls, "id");
			this.idFieldType = idField.getType();
			this.idFieldOffset = Unsafe.getFieldOffset(idField);
		} catch (Exception e) {
			// ignore
		}
	}

	@Override
	protected Class<E> getEntityClass() {
		return cls;
	}

	@Override
	protected Object getId(E entity) {
		// Each primitive type needs its own read that matches the field's width, and the value
		// comes back boxed, so an int id of 7 is returned as Integer 7.
		try {
			if (byte.class.equals(idFieldType)) {
				return Unsafe.getByteFieldOfObject(entity, this.idFieldOffset);
			}
			if (short.class.equals(idFieldType)) {
				return Unsafe.getShortFieldOfObject(entity, this.idFieldOffset);
			}
			if (char.class.equals(idFieldType)) {
				return Unsafe.getCharFieldOfObject(entity, this.idFieldOffset);
			}
			if (int.class.equals(idFieldType)) {
				return Unsafe.getIntFieldOfObject(entity, this.idFieldOffset);
			}
			if (float.class.equals(idFieldType)) {
				return Unsafe.getFloatFieldOfObject(entity, this.idFieldOffset);
			}
			if (long.class.equals(idFieldType)) {
				return Unsafe.getLongFieldOfObject(entity, this.idFieldOffset);
			}
			if (double.class.equals(idFieldType)) {
				return Unsafe.getDoubleFieldOfObject(entity, this.idFieldOffset);
			}
			if (boolean.class.equals(idFieldType)) {
				return Unsafe.getBooleanFieldOfObject(entity, this.idFieldOffset);
			}
			// Reference-typed ids are read as objects. A null type means the constructor's lookup
			// failed, so every entity then gets a null id.
			return idFieldType == null ? null : Unsafe.getObjectFieldOfObject(entity, this.idFieldOffset);
		} catch (Exception e) {
			return null;
		}
	}

}
