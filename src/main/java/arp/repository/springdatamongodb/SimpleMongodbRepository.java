/*
 * Wraps MongoTemplate find, save and remove for one entity class; subclasses supply that class and
 * an id reader, which remove uses to match the stored document's _id.
 */
package arp.repository.springdatamongodb;

import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

/**
 * Repository of entities of one class stored in MongoDB through a MongoTemplate.
 */
public abstract class SimpleMongodbRepository<E, ID> {

	protected MongoTemplate mongoTemplate;

	public SimpleMongodbRepository(MongoTemplate mongoTemplate) {
		this.mongoTemplate = mongoTemplate;
	}

	protected abstract Class<E> getEntityClass();

	protected abstract ID getId(E entity);

	public E find(ID id) {
		return mongoTemplate.findById(id, getEntityClass());
	}

	public void save(E entity) {
		mongoTemplate.save(entity);
	}

	public void remove(E entity) {
		// Deletes through an _id query built from getId, so the entity's other fields play no part
		// in choosing the document.
		mongoTemplate.remove(new Query(Criteria.where("_id").is(getId(entity))), getEntityClass());
	}

}
