/*
 * Exercises CommonSimpleMongodbRepository against an in-memory MongoDB server, constructing each
 * repository from only the template and an entity class. Tests cover a save, find and remove round
 * trip with a primitive long id, an id declared on a superclass, and removal of an instance whose
 * class declares no id field, which must not throw.
 */
package arp.repository.springdatamongodb;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.data.mongodb.core.MongoTemplate;

import com.mongodb.client.MongoClients;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

/**
 * Tests CommonSimpleMongodbRepository on an in-memory MongoDB server.
 */
public class CommonSimpleMongodbRepositoryTest {

	static class Order {
		long id;
		String item;
	}

	static class Entity {
		String id;
	}

	static class Customer extends Entity {
	}

	static class Note {
	}

	/**
	 * JUnit 4 makes a new instance per test method, so each test gets its own fresh server and
	 * database.
	 */
	private final MongoTemplate mongoTemplate = new MongoTemplate(
			MongoClients.create(new MongoServer(new MemoryBackend()).bindAndGetConnectionString()), "test");

	@Test
	public void savesFindsAndRemovesEntityWithPrimitiveId() {
		CommonSimpleMongodbRepository<Order> repository = new CommonSimpleMongodbRepository<>(mongoTemplate, Order.class);
		Order order = new Order();
		order.id = 7;
		order.item = "book";
		repository.save(order);
		assertEquals("book", repository.find(7L).item);
		repository.remove(order);
		assertNull(repository.find(7L));
	}

	@Test
	public void readsIdDeclaredOnSuperclassOrAbsent() {
		CommonSimpleMongodbRepository<Customer> repository = new CommonSimpleMongodbRepository<>(mongoTemplate, Customer.class);
		Customer customer = new Customer();
		customer.id = "c1";
		repository.save(customer);
		repository.remove(customer);
		assertNull(repository.find("c1"));
		new CommonSimpleMongodbRepository<>(mongoTemplate, Note.class).remove(new Note());
	}

}
