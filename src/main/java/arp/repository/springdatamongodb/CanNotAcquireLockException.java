/*
 * Unchecked exception for when an entity type's lock is held by another process, naming both in
 * its message.
 */
package arp.repository.springdatamongodb;

public class CanNotAcquireLockException extends RuntimeException {

	private static final long serialVersionUID = 6741814513846145110L;

	public CanNotAcquireLockException(String entityType, String nameOfProcessOccupyingLock) {
		super("lock for " + entityType + " is occupied by process: " + nameOfProcessOccupyingLock);
	}

}
