/*
 * Spring Data derives each query from its method name, matching PosDAO rows by receipt id, guest
 * id and print index.
 */
package hr.selsano.invoicepreview.repository;

import hr.selsano.invoicepreview.domain.PosDAO;

import java.util.List;
import java.util.Optional;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface PosDAORepository extends JpaRepository<PosDAO, Long> {

	/**
	 * The varargs become an IN list. If more than one row matches, Spring Data throws instead of
	 * picking one.
	 */
	Optional<PosDAO> findByIdRacunaAndBrojIspisaIn(Long receiptId, Integer... receiptPrintIndex);

	Optional<PosDAO> findByIdRacunaAndGostIdAndBrojIspisaIn(Long receiptId, String guestId, Integer... receiptPrintIndex);

	List<PosDAO> findAllByIdRacuna(Long receiptId);
	
	List<PosDAO> findAllByGostId(String guestId);
}
